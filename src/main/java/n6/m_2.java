package n6;

/**
 * Crashlytics' controller: m writes the reports, n is the crash handler once installed, and f the
 * open session's id, or null while none is open.
 */
public final class m_2 {
    public final t6.c_2 m;
    public t_2 n;
    public volatile String f;

    public m_2(t6.c_2 reportingCoordinator) {
        m = reportingCoordinator;
    }

    /** The open session's id, or null. */
    public String e() {
        return f;
    }
}
