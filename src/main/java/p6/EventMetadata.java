package p6;

import java.util.Map;

/** An event's session id, time in seconds and additional keys. */
public final class EventMetadata {
    public final String a;
    /**
     * In seconds; convert before comparing with millisecond times.
     */
    public final long b;
    public final Map c;

    public EventMetadata(String sessionId, long timestampSeconds, Map additionalKeys) {
        a = sessionId;
        b = timestampSeconds;
        c = additionalKeys;
    }
}
