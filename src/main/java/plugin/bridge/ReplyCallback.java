package plugin.bridge;

import bridge.CallbackChannel;

/** A callback created from Dart; it talks back to Dart through channel. */
public class ReplyCallback {
    /**
     * Mutable; stays null until assigned.
     */
    public CallbackChannel channel;
}
