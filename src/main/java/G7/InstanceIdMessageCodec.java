/*
 * Passes null, booleans, numbers, strings, byte arrays, lists and maps through the standard codec.
 * Any other object is sent as byte 128 plus its identifier in the instance manager, and is
 * registered first when it is new. Reading tag 128 looks that identifier up again.
 */
package G7;

import cameraxbridge.InstanceManager;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/** The web view channels' codec: a host object travels as its id in the instance manager. */
public final class InstanceIdMessageCodec extends StandardMessageCodec {
    private final InstanceManager a;

    public InstanceIdMessageCodec(InstanceManager instanceManager) {
        a = instanceManager;
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null || value instanceof Boolean || value instanceof Number
                || value instanceof String || value instanceof byte[] || value instanceof List
                || value instanceof Map) {
            super.writeValue(stream, value);
            return;
        }
        // Registering before asking for the identifier means the lookup on the next lines always
        // sees a known object.
        if (!a.containsInstance(value)) a.addHostCreatedInstance(value);
        stream.write(128);
        super.writeValue(stream, a.getIdentifierForStrongReference(value));
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type == (byte) 128) return a.getInstance(((Number) readValue(buffer)).longValue());
        return super.readValueOfType(type, buffer);
    }
}
