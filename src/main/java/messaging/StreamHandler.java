package messaging;

/** Starts and stops the events of a stream channel. */
public interface StreamHandler {
    /**
     * Called when a listener subscribes; the stream's values go into events.
     */
    void onListen(Object arguments, EventSinkImpl events);

    void onCancel(Object arguments);
}
