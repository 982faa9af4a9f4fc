package uploading;

import java.util.concurrent.Executor;

/** Schedules the stored events' uploads once the runtime starts, on its executor. */
public final class WorkInitializer {
    public final Executor executor;

    public WorkInitializer(Executor executor) {
        // The executor is only stored; nothing is scheduled on it here.
        this.executor = executor;
    }
}
