package pending;

import tasks.TaskSource;

/**
 * Two roles: source is a lock and callback a FailureListener (failure delivery), or source is a
 * ResultTransform and callback the TaskSource it settles (success continuation).
 */
public final class SuccessContinuationListener implements SuccessListener, FailureListener, CancelListener {
    public final Object source;
    public final Object callback;

    public SuccessContinuationListener(Object source, Object callback) {
        this.source = source;
        this.callback = callback;
    }

    /**
     * Every outcome casts callback to TaskSource and settles it directly; source is not read here.
     */
    @Override
    public void onSuccess(Object result) {
        ((TaskSource) callback).setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        ((TaskSource) callback).setException(e);
    }

    /**
     * Cancel uses the try form, unlike setResult and setException.
     */
    @Override
    public void onCanceled() {
        ((TaskSource) callback).trySetCanceled();
    }
}
