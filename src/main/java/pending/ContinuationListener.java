/*
 * Forwards each outcome of a watched task to target: a result through setResult, an exception
 * through setException, and a cancellation through trySetCanceled. Because it implements all three
 * listener interfaces, one object can be registered for every outcome.
 */
package pending;

import tasks.TaskSource;

/** Settles target from the task that the continuation returns. */
public final class ContinuationListener implements SuccessListener, FailureListener, CancelListener {
    public final TaskContinuation continuation;
    public final TaskSource target;

    public ContinuationListener(TaskContinuation continuation, TaskSource target) {
        this.continuation = continuation;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        target.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        target.setException(e);
    }

    @Override
    public void onCanceled() {
        target.trySetCanceled();
    }
}
