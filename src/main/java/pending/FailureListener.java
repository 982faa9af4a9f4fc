/*
 * A callback that receives the exception of a failed task.
 */
package pending;

public interface FailureListener {
    void onFailure(Exception e);
}
