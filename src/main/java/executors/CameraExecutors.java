package executors;

import java.util.concurrent.Executor;

/** Executors of the camera code. */
public final class CameraExecutors {
    /**
     * One shared instance; a task's exception reaches the thread that called execute.
     */
    private static final Executor DIRECT = Runnable::run;

    private CameraExecutors() {}

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
