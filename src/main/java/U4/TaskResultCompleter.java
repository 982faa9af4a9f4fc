package U4;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task with a result or an exception. */
public class TaskResultCompleter<T> extends TaskCompletionSource<T> {
    /**
     * Throws if the task was already completed, as setResult does.
     */
    public void b(T result) {
        setResult(result);
    }

    public void a(Exception e) {
        setException(e);
    }
}
