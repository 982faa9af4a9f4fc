package v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the player's media period queue: c the queue, f the playing and g the reading period, e
 * the player's current period once found, and h the timeline of each period in the timeline.
 */
public final class MediaPeriodQueueTracker {
    public final b1.TimelinePeriod b = new b1.TimelinePeriod();
    public H5.ImmutableObjectList c = H5.ImmutableObjectList.q(java.util.Collections.emptyList());
    public p1.MediaPeriodId e;
    public p1.MediaPeriodId f;
    public p1.MediaPeriodId g;
    public Map<p1.MediaPeriodId, List<Object>> h = new HashMap<>();

    /** The queue's period that the player plays now, or the playing one for an empty queue. */
    public static p1.MediaPeriodId j(b1.TimelinePlayer player, H5.ImmutableObjectList queue, p1.MediaPeriodId playing, b1.TimelinePeriod period) {
        List<Object> timeline = player.M();
        // An empty timeline sets period.a to null, so no queued id whose a is set matches it.
        period.a = timeline.isEmpty() ? null : timeline.get(player.N());
        for (Object id : queue) {
            if (((p1.MediaPeriodId) id).a.equals(period.a)) return (p1.MediaPeriodId) id;
        }
        // The playing period is used only for an empty queue, and only when it matches.
        if (queue.isEmpty() && playing != null && playing.a.equals(period.a)) return playing;
        return null;
    }

    /** Maps each tracked period found in the timeline to it. */
    public void A(List<Object> timeline) {
        Map<p1.MediaPeriodId, List<Object>> out = new HashMap<>();
        // With an empty queue the playing and reading periods are tracked instead.
        if (c.isEmpty()) {
            put(out, f, timeline);
            put(out, g, timeline);
        } else {
            for (Object id : c) put(out, (p1.MediaPeriodId) id, timeline);
        }
        // e is added in both cases; if it equals a queued id, its entry is only overwritten.
        put(out, e, timeline);
        // Replacing the whole map drops periods no longer in the timeline.
        h = out;
    }

    private static void put(Map<p1.MediaPeriodId, List<Object>> out, p1.MediaPeriodId id, List<Object> timeline) {
        // Null ids and ids whose a is not in the timeline are skipped.
        if (id != null && timeline.contains(id.a)) out.put(id, timeline);
    }
}
