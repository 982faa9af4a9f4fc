/*
 * Writes each of the three bridge data classes as a type byte, 128, 129 or 130, followed by its
 * field list. The list goes back through writeValue, so its elements get standard encodings. Any
 * other value falls through to the standard codec.
 */
package cameraxbridge;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;

/** The standard codec plus the bridge's data classes, each as its type byte and its field list. */
public final class PigeonCodec extends StandardMessageCodec {
    /**
     * All four instances encode identically, since the class holds no per-instance state.
     */
    public static final PigeonCodec LIVE_DATA = new PigeonCodec();
    public static final PigeonCodec CAMERA_STATE = new PigeonCodec();
    public static final PigeonCodec EXPOSURE_STATE = new PigeonCodec();
    public static final PigeonCodec PENDING_RECORDING = new PigeonCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof CameraStateTypeData) {
            stream.write(128);
            // CameraStateTypeData sends value minus one, so stored type 1 goes out as 0.
            writeValue(stream, ((CameraStateTypeData) value).toList());
        } else if (value instanceof ExposureCompensationRange) {
            stream.write(129);
            writeValue(stream, ((ExposureCompensationRange) value).toList());
        } else if (value instanceof LiveDataSupportedTypeData) {
            stream.write(130);
            writeValue(stream, ((LiveDataSupportedTypeData) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
