/*
 * Encodes and decodes method-call messages on top of the standard codec. A call is read as two
 * values, method then arguments, and must use up the whole buffer. Each reply is built in a byte
 * stream that starts with a 0 or 1 tag and is then copied into a direct buffer.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Method calls as method name then arguments; replies as 0 then the value, or 1 then code, message and details. */
public final class MethodCodec extends MessageCodec {
    public static final MethodCodec INSTANCE = new MethodCodec();

    public MethodCall decodeMethodCall(ByteBuffer message) {
        // Sets the byte order that the codec's multi-byte reads of this message use.
        message.order(ByteOrder.nativeOrder());
        Object method = readValue(message);
        Object arguments = readValue(message);
        // Trailing bytes mean the buffer held more than one call's values, so the call is rejected
        // as corrupt just like a non-string method.
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall(method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0);
        writeValue(stream, result);
        return wrap(stream);
    }

    public ByteBuffer encodeErrorEnvelope(Object details, String code, String message) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        // The values are written as code, message, details, which is not the parameter order.
        writeValue(stream, code);
        writeValue(stream, message);
        writeValue(stream, details);
        return wrap(stream);
    }

    private static ByteBuffer wrap(ByteArrayOutputStream stream) {
        // The direct buffer is sized exactly to the encoding, and after put its position sits at
        // the end.
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        return buffer;
    }
}
