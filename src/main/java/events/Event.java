package events;

/** One event handed from a source to a sink. */
public final class Event {
}
