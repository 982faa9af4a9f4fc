package keyregistry;

import bytes.Bytes;
import keysetproto.KeyStatusType;

/** A primitive of a set, with the prefix, status and id of its key. */
public final class PrimitiveEntry {
    public final Object primitive;
    /**
     * Example: 01 00 00 00 05 for a TINK key with id 5 (see OutputPrefix).
     */
    public final Bytes outputPrefix;
    public final KeyStatusType status;
    public final int keyId;

    public PrimitiveEntry(Object primitive, Bytes outputPrefix, KeyStatusType status, int keyId) {
        this.primitive = primitive;
        this.outputPrefix = outputPrefix;
        this.status = status;
        this.keyId = keyId;
    }
}
