/*
 * A callback invoked with no arguments when a task is canceled.
 */
package pending;

public interface CancelListener {
    void onCanceled();
}
