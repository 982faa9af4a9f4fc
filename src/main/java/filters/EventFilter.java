package filters;

import runtime.LogEvent;

/** Picks the events to send; kind 17 takes those with a payload. */
public final class EventFilter {
    public final int kind;

    public EventFilter(int kind) {
        this.kind = kind;
    }

    public boolean accepts(LogEvent event) {
        // Null and empty payloads are both rejected.
        return event.payload != null && event.payload.length > 0;
    }
}
