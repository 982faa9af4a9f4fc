package encoderapi;

import encoding.ProtobufWriter;

import java.io.IOException;

/** Writes the fields of one kind of object. */
public interface ObjectEncoder {
    /**
     * Writes value's fields into writer; the caller frames them as one length-delimited field.
     */
    void encode(Object value, ProtobufWriter writer) throws IOException;
}
