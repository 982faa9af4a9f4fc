package j1;

import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.internal.ads.NF;

/** Collects the player's analytics: g is the player, d its period queue, f the listeners. */
public final class AnalyticsCollector {
    public final b1.TimelinePlayer g;
    public final v.MediaPeriodQueueTracker d = new v.MediaPeriodQueueTracker();
    /**
     * Copy-on-write, so listeners can be added or removed while an event is being dispatched.
     */
    public final CopyOnWriteArrayList<MediaPeriodEventListener> f = new CopyOnWriteArrayList<>();

    public AnalyticsCollector(b1.TimelinePlayer player) {
        g = player;
    }

    /** Hands a period event to every listener. */
    public void c(Integer windowIndex, p1.MediaPeriodId mediaPeriodId, NF data) {
        // Iterates a snapshot: a listener added mid-dispatch misses this event. windowIndex is
        // unboxed per listener, so a null index throws once any listener is registered.
        for (MediaPeriodEventListener listener : f) listener.a(windowIndex, mediaPeriodId, data);
    }
}
