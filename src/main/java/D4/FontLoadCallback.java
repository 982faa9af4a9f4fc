package D4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Task helpers, and the callback an emoji font load reports to. */
public abstract class FontLoadCallback {
    /** Blocks until the task finishes; returns its result or throws its failure. */
    public static <T> T d(Task<T> task) throws ExecutionException, InterruptedException {
        // Tasks.await throws on the main thread; call this from a worker thread only.
        return Tasks.await(task);
    }

    /** Runs the callable on the executor and returns its task. */
    public static <T> Task<T> i(Executor executor, Callable<T> callable) {
        // The callable runs on executor, and an exception it throws fails the task.
        return Tasks.call(executor, callable);
    }

    /** The font was loaded. */
    public abstract void y(Object font);

    /** The font could not be loaded. */
    public abstract void z(Throwable t);
}
