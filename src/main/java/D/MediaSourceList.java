package D;

/** The player's media sources; i gets their events. */
public final class MediaSourceList {
    public final j1.AnalyticsCollector i;

    public MediaSourceList(j1.AnalyticsCollector eventListener) {
        // Fixed at construction; every event of these sources goes to this one collector.
        i = eventListener;
    }
}
