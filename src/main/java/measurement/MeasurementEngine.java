/*
 * Keeps a list of tasks waiting for the engine and runs them on the worker thread when drained.
 */
package measurement;

import java.util.ArrayList;
import java.util.List;

/** Runs the work that waits for the engine on the worker thread. */
public final class MeasurementEngine extends MeasurementComponent {
    public List<Runnable> pendingTasks;

    public MeasurementEngine(base.HostBase host) {
        super(host);
    }

    public void ensureReady() {
        checkInitialized();
    }

    public void drainPending() {
        // Throws IllegalStateException unless called on the worker thread.
        scheduler().checkOnWorkerThread();
        if (pendingTasks == null) {
            return;
        }
        // Copying and clearing before the run means a task that queues more work adds to the
        // cleared list for a later drain, not to the list being iterated.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
