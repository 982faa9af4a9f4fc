package encoders;

import encoderapi.EncodingException;
import encoderapi.ObjectEncoder;
import encoding.ProtobufWriter;

/** Used for a nested object whose class has no encoder: refuses it. */
public final class FallbackEncoder implements ObjectEncoder {
    @Override
    public void encode(Object value, ProtobufWriter writer) {
        // Always throws, so an unregistered nested type fails the whole encode instead of writing
        // nothing.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
