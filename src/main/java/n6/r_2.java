package n6;

/** Crashlytics' core; h is its controller. */
public final class r_2 {
    public final m_2 h;

    public r_2(m_2 controller) {
        h = controller;
    }
}
