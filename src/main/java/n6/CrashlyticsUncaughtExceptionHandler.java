package n6;

import java.util.concurrent.atomic.AtomicBoolean;

/** The crash handler; e is true while it handles a crash. */
public final class CrashlyticsUncaughtExceptionHandler {
    /**
     * Starts false; atomic so the flag reads the same across threads.
     */
    public final AtomicBoolean e = new AtomicBoolean();
}
