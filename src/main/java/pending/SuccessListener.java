/*
 * A callback that receives a successful task's result as an Object.
 */
package pending;

public interface SuccessListener {
    void onSuccess(Object result);
}
