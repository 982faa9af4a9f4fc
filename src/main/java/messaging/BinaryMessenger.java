/*
 * Adapts a local method-call handler to the engine's handler type by passing each message and the
 * reply's reply method through; a null handler clears the channel.
 */
package messaging;

/** The engine messenger, also taking method-call handlers. */
public interface BinaryMessenger extends io.flutter.plugin.common.BinaryMessenger {
    default void setMessageHandler(String channel, messaging.BinaryMessageHandler handler) {
        setMessageHandler(channel, handler == null ? null
                : (io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler) (message, reply) -> handler.onMethodCall(message, reply::reply));
    }
}
