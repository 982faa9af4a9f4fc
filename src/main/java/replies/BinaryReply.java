package replies;

/** Sends the encoded reply to one message. */
public interface BinaryReply extends io.flutter.plugin.common.BinaryMessenger.BinaryReply {
}
