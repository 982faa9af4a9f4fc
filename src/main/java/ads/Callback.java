/*
 * One-method listener told when an operation has completed.
 */
package ads;

public interface Callback {
    void onCompleted();
}
