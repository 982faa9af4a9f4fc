package v;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the player's media period queue: c the queue, f the playing and g the reading period, e
 * the player's current period once found, and h the timeline of each period in the timeline.
 */
public final class n0_2 {
    public final b1.Q_2 b = new b1.Q_2();
    public H5.H_2 c = H5.H_2.q(java.util.Collections.emptyList());
    public p1.x_2 e;
    public p1.x_2 f;
    public p1.x_2 g;
    public Map<p1.x_2, List<Object>> h = new HashMap<>();

    /** The queue's period that the player plays now, or the playing one for an empty queue. */
    public static p1.x_2 j(b1.O_2 player, H5.H_2 queue, p1.x_2 playing, b1.Q_2 period) {
        List<Object> timeline = player.M();
        period.a = timeline.isEmpty() ? null : timeline.get(player.N());
        for (Object id : queue) {
            if (((p1.x_2) id).a.equals(period.a)) return (p1.x_2) id;
        }
        if (queue.isEmpty() && playing != null && playing.a.equals(period.a)) return playing;
        return null;
    }

    /** Maps each tracked period found in the timeline to it. */
    public void A(List<Object> timeline) {
        Map<p1.x_2, List<Object>> out = new HashMap<>();
        if (c.isEmpty()) {
            put(out, f, timeline);
            put(out, g, timeline);
        } else {
            for (Object id : c) put(out, (p1.x_2) id, timeline);
        }
        put(out, e, timeline);
        h = out;
    }

    private static void put(Map<p1.x_2, List<Object>> out, p1.x_2 id, List<Object> timeline) {
        if (id != null && timeline.contains(id.a)) out.put(id, timeline);
    }
}
