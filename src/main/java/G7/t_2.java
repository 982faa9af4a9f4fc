package G7;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import plugin.bridge.SizeMessage;

/** The camera bridge's message codec: the standard values and sizes (type 128, as [width, height]). */
public final class t_2 extends io.flutter.plugin.common.StandardMessageCodec {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof SizeMessage) {
            stream.write(128);
            writeValue(stream, Arrays.asList(((SizeMessage) value).width, ((SizeMessage) value).height));
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type != (byte) 128) return super.readValueOfType(type, buffer);
        ArrayList list = (ArrayList) readValue(buffer);
        SizeMessage size = new SizeMessage();
        size.width = (Long) list.get(0);
        size.height = (Long) list.get(1);
        return size;
    }
}
