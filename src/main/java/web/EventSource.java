package web;

import events.Event;

import java.util.ArrayDeque;

/** Events waiting to be handed on, oldest first. */
public final class EventSource {
    public final ArrayDeque<Event> events = new ArrayDeque<>();

    /** Takes the oldest event, or null when none is left. */
    public synchronized Event next() {
        // poll returns null on an empty deque instead of throwing.
        return events.poll();
    }
}
