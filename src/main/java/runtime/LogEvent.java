/*
 * One stored event with an id, the transport it belongs to, a timestamp in milliseconds and its
 * raw payload bytes.
 */
package runtime;

/** One stored event: its transport, time and payload. */
public final class LogEvent {
    public final long id;
    public final String transportName;
    public final long timestampMs;
    public final byte[] payload;

    public LogEvent(long id, String transportName, long timestampMs, byte[] payload) {
        this.id = id;
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.payload = payload;
    }
}
