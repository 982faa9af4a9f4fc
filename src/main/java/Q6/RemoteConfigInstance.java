package Q6;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A remote config: its tasks run on b, c holds the defaults; e, f are the fetch timeout and the
 * minimum fetch interval in seconds, g the last fetch time (-1 before any) and h the last fetch
 * status (0 no fetch yet, 1 success, 2 failure, 3 throttled).
 */
public final class RemoteConfigInstance {
    public final Executor b;
    public final Map<String, String> c = Collections.synchronizedMap(new HashMap<>());
    public long e = 60L;
    /**
     * 43200 seconds is 12 hours; the fetch timeout default above is 60 seconds.
     */
    public long f = 43200L;
    public long g = -1L;
    public int h;

    public RemoteConfigInstance(Executor executor) {
        b = executor;
    }

    /** Every parameter's value, by key. */
    public Map<String, String> b() {
        // The copy iterates the map, which a synchronized map only guards under its own lock.
        synchronized (c) {
            return new HashMap<>(c);
        }
    }
}
