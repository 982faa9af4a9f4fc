/*
 * Extends the standard codec with two tagged types. A size is written as byte 128 followed by the
 * list of its width and height. Error details are written as byte 129 followed by the list of code
 * and description. Reading rebuilds both by list position, and any other value or type byte goes
 * to the standard codec.
 */
package G7;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import plugin.bridge.ErrorDetails;
import plugin.bridge.SizeMessage;

/**
 * The camera bridge's message codec: the standard values, sizes (type 128, as [width, height]) and
 * error details (type 129, as [code, description]).
 */
public final class CameraBridgeMessageCodec extends io.flutter.plugin.common.StandardMessageCodec {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof SizeMessage) {
            stream.write(128);
            writeValue(stream, Arrays.asList(((SizeMessage) value).width, ((SizeMessage) value).height));
        } else if (value instanceof ErrorDetails) {
            stream.write(129);
            writeValue(stream, Arrays.asList(((ErrorDetails) value).code, ((ErrorDetails) value).description));
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // The cast is needed because Java bytes are signed: tag 129 arrives as -127, so comparing
        // it with the int 129 would never match.
        if (type == (byte) 129) {
            ArrayList list = (ArrayList) readValue(buffer);
            ErrorDetails details = new ErrorDetails();
            details.code = (String) list.get(0);
            details.description = (String) list.get(1);
            return details;
        }
        if (type != (byte) 128) return super.readValueOfType(type, buffer);
        ArrayList list = (ArrayList) readValue(buffer);
        SizeMessage size = new SizeMessage();
        size.width = (Long) list.get(0);
        size.height = (Long) list.get(1);
        return size;
    }
}
