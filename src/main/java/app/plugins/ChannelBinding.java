package app.plugins;

/** Holds the delegate that a channel's method calls are handed to. */
public final class ChannelBinding {
    /**
     * Not final: the delegate can be swapped or cleared later.
     */
    public Object delegate;

    public ChannelBinding(Object delegate) {
        this.delegate = delegate;
    }
}
