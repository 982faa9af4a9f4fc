package n6;

/**
 * Crashlytics' controller: m writes the reports, n is the crash handler once installed, and f the
 * open session's id, or null while none is open.
 */
public final class CrashlyticsController {
    public final t6.SessionReportingCoordinator m;
    public CrashlyticsUncaughtExceptionHandler n;
    /**
     * Volatile, so a session id set on one thread is seen by reads on others without locking.
     */
    public volatile String f;

    public CrashlyticsController(t6.SessionReportingCoordinator reportingCoordinator) {
        m = reportingCoordinator;
    }

    /** The open session's id, or null. */
    public String e() {
        return f;
    }
}
