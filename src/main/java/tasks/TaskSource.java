/*
 * A task settled at most once by setResult, setException or trySetCanceled, all through settle.
 * Listeners added before settling are queued and handed to their executors once the outcome is
 * recorded; listeners added later go straight to their executor. Each listener kind checks the
 * settled state and fires only for its own outcome, so a canceled task reaches cancel listeners
 * but not failure listeners, whose check needs an exception.
 */
package tasks;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import pending.CancelListener;
import pending.FailureListener;
import pending.PendingResult;
import pending.ResultExecutionException;
import pending.SuccessListener;

/** The task that its owner settles; listeners run on their executors once it is settled. */
public class TaskSource extends PendingResult {
    private final Object lock = new Object();
    /**
     * Each queued runnable passes its action to that action's executor; the list is emptied when
     * the task settles.
     */
    private final ArrayList<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // False before settling, after cancellation, or when an exception was set; a null
            // result still counts as success.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            // Checks run in order: unsettled throws IllegalStateException, canceled throws
            // CancellationException, a stored exception is rethrown wrapped, otherwise the result
            // returns.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new ResultExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        // settle returns false when already settled, so a second setResult or setException throws,
        // while trySetCanceled only reports false.
        if (!settle(value, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!settle(null, e, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetCanceled() {
        return settle(null, null, true);
    }

    private boolean settle(Object value, Exception e, boolean cancel) {
        ArrayList<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            canceled = cancel;
            // The queue is copied and cleared under the lock but run after releasing it, because
            // listener actions call isSuccessful, getResult and the other getters, which take the
            // same lock.
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (lock) {
            // The completion check and the queueing share the lock with settle, so each action is
            // either in settle's snapshot or sees the task complete and runs here, never lost or
            // run twice.
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        // Executed outside the lock, so an inline executor can read the task state.
        executor.execute(action);
    }

    @Override
    public void addSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
    }

    @Override
    public void addFailureListener(Executor executor, FailureListener listener) {
        whenComplete(executor, () -> {
            Exception e = getException();
            if (e != null) {
                listener.onFailure(e);
            }
        });
    }

    @Override
    public void addCancelListener(Executor executor, CancelListener listener) {
        whenComplete(executor, () -> {
            if (isCanceled()) {
                listener.onCanceled();
            }
        });
    }
}
