package sessions;

/** The app's event bus. */
public final class Events {
    /**
     * Not final: reassigning it changes the bus that every later reader gets.
     */
    public static EventBus bus = new EventBus();

    private Events() {}
}
