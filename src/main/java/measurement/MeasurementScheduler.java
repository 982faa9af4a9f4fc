/*
 * Runs posted work in order on one named worker thread and lets code check that it is on that
 * thread.
 */
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The single measurement worker thread. */
public final class MeasurementScheduler {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        // Records the thread the factory makes so checkOnWorkerThread can compare against it, and
        // before the first post no thread exists, so every check fails.
        worker = new Thread(r, "Measurement Worker");
        return worker;
    });

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
