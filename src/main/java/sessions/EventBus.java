package sessions;

/** Carries the app's events. */
public final class EventBus {
}
