package i1;

/** The player's media period queue; c collects its analytics. */
public final class MediaPeriodQueue {
    public final j1.AnalyticsCollector c;

    /**
     * c is final and set only here.
     */
    public MediaPeriodQueue(j1.AnalyticsCollector analyticsCollector) {
        c = analyticsCollector;
    }
}
