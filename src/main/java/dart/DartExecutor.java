/*
 * Adapts the engine's DartMessenger to the messaging BinaryMessenger interface. Both sends and
 * handler registrations are forwarded unchanged, and the class keeps no state apart from the
 * messenger.
 */
package dart;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;

/** Runs the Dart side; its channels go through the engine's messenger. */
public class DartExecutor implements messaging.BinaryMessenger {
    private final DartMessenger messenger;

    public DartExecutor(DartMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        messenger.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        messenger.setMessageHandler(channel, handler);
    }
}
