package messaging;

import io.flutter.plugin.common.StandardMessageCodec;

/** The standard message codec of the plugin's channels. */
public class MessageCodec extends StandardMessageCodec {
    /**
     * One shared instance; MethodCodec extends it for call envelopes.
     */
    public static final MessageCodec INSTANCE = new MessageCodec();
}
