package keyregistry;

import bytes.Bytes;

import java.nio.ByteBuffer;

/** The 5-byte prefixes keys put before their ciphertexts. */
public final class OutputPrefix {
    public static final Bytes EMPTY = Bytes.copyFrom(new byte[0]);

    private OutputPrefix() {}

    /** 0x00 and the id, big-endian (LEGACY and CRUNCHY keys). */
    public static Bytes legacy(int id) {
        // putInt writes big-endian. Example: id 5 gives 00 00 00 00 05.
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }

    /** 0x01 and the id, big-endian (TINK keys). */
    public static Bytes tink(int id) {
        // Example: id 256 gives 01 00 00 01 00.
        return Bytes.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
