/*
 * Writes values in protobuf wire format to an output stream, one field per add call, and each call
 * returns the writer for chaining. Numbers become varint fields with wire type 0. Strings, byte
 * arrays and other objects become length-delimited fields with wire type 2. An other object is
 * encoded into a buffered nested writer that shares the same encoder maps, and its bytes are then
 * written after their length.
 */
package encoding;

import encoderapi.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Writes fields in the protobuf wire format; default values (0, null) are left out. */
public final class ProtobufWriter {
    /** The field number a map entry's key is written under. */
    public static final Object DEFAULT_KEY = 1;
    private final OutputStream out;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final ObjectEncoder fallbackEncoder;

    public ProtobufWriter(OutputStream out, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public ProtobufWriter add(int field, long value) throws IOException {
        // Zero is skipped as the default value. A negative long is sign-extended, so it takes ten
        // varint bytes.
        if (value != 0) {
            // The tag is the field number shifted left three bits with wire type 0; for example,
            // field 2 gives the tag 0x10.
            writeVarint((long) field << 3);
            writeVarint(value);
        }
        return this;
    }

    public ProtobufWriter add(int field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        // Any Number, including Double, goes through longValue, so the fractional part is cut off.
        if (value instanceof Number) {
            return add(field, ((Number) value).longValue());
        }
        byte[] bytes;
        if (value instanceof String) {
            bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
        } else if (value instanceof byte[]) {
            bytes = (byte[]) value;
        } else {
            // The lookup uses the exact class, so a subclass of a registered class gets the
            // fallback encoder.
            ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            (encoder != null ? encoder : fallbackEncoder).encode(value, new ProtobufWriter(nested, objectEncoders, valueEncoders, fallbackEncoder));
            bytes = nested.toByteArray();
        }
        // Wire type 2 is length-delimited; for example, field 1 gives the tag 0x0A. An empty
        // string or array is still written, as a tag followed by length 0.
        writeVarint(((long) field << 3) | 2);
        writeVarint(bytes.length);
        out.write(bytes);
        return this;
    }

    private void writeVarint(long value) throws IOException {
        // Each byte carries the low seven bits, with the high bit set while more bits remain. For
        // example, 300 is written as 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
