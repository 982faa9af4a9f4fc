package sessions;

/** A session event: its type, session id and start time. */
public final class SessionEvent {
    public final String eventType;
    public final String sessionId;
    /**
     * Microseconds, written by the codec as "event_timestamp_us".
     */
    public final long timestampUs;

    public SessionEvent(String eventType, String sessionId, long timestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.timestampUs = timestampUs;
    }
}
