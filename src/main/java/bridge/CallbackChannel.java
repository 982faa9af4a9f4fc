package bridge;

import java.util.Objects;

import plugin.bridge.Holder;

/** The way back to Dart for callbacks: the messenger and the instance registry. */
public class CallbackChannel {
    public final Object messenger;
    public final Holder holder;

    public CallbackChannel(Object messenger, Holder holder) {
        this.messenger = messenger;
        this.holder = holder;
    }

    /** The id the instance is known by, held strongly again; an unknown id is an error. */
    public Object lookup(Long id) {
        // A null from find throws NullPointerException here, before any strong reference is taken,
        // so nothing is pinned for a missing instance.
        Object instance = Objects.requireNonNull(holder.find(id));
        return holder.getIdentifierForStrongReference(instance);
    }
}
