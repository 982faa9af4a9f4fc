package messaging;

import java.nio.ByteBuffer;

import replies.BinaryReply;

/** Answers the encoded method calls sent on one channel. */
public interface BinaryMessageHandler {
    /**
     * The answer goes through reply, not a return value.
     */
    void onMethodCall(ByteBuffer message, BinaryReply reply);
}
