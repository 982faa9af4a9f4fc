package plugin.bridge;

/** Creates the callbacks Dart asks for; each gets a channel back to Dart on registry (the messenger). */
public class CallbackApi {
    /**
     * Typed Object; register passes the messenger here.
     */
    public final Object registry;
    public final Holder holder;

    public CallbackApi(Object registry, Holder holder) {
        this.registry = registry;
        this.holder = holder;
    }
}
