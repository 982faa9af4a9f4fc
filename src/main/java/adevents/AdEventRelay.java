package adevents;

/** Passes ad events on to the dispatcher. */
public final class AdEventRelay {
    public final Object dispatcher;

    /**
     * Keeps the dispatcher that events are passed to.
     */
    public AdEventRelay(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
