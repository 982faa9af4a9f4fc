/*
 * Turns a session event into a JSON string with event_type, session_id and event_timestamp_us
 * fields; a single shared ENCODER instance is provided.
 */
package sessions;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes session events as JSON. */
public final class SessionEventCodec {
    public static final SessionEventCodec ENCODER = new SessionEventCodec();

    public String encode(SessionEvent event) {
        try {
            // For example, type "start", id "abc" and 1000 give an object holding event_type
            // "start", session_id "abc" and event_timestamp_us 1000.
            return new JSONObject()
                    .put("event_type", event.eventType)
                    .put("session_id", event.sessionId)
                    .put("event_timestamp_us", event.timestampUs)
                    .toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked so encode declares no exceptions.
            throw new IllegalStateException(e);
        }
    }
}
