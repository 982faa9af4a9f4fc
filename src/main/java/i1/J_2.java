package i1;

/** The player's media period queue; c collects its analytics. */
public final class J_2 {
    public final j1.e_2 c;

    public J_2(j1.e_2 analyticsCollector) {
        c = analyticsCollector;
    }
}
