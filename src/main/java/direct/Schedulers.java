package direct;

import executors.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Schedulers {
    /**
     * Every Scheduler returned below shares this one thread, so tasks run one at a time in the
     * order they are submitted.
     */
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "camera-background");
        // As a daemon thread, it does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    /** One background thread for camera work. */
    public static Scheduler background() {
        return BACKGROUND::execute;
    }
}
