/*
 * Holds key material as a Bytes copy; the private constructor makes copyFrom the only way to build
 * one.
 */
package secrets;

import bytes.Bytes;

/** Key material. */
public final class SecretBytes {
    public final Object bytes;

    private SecretBytes(Bytes bytes) {
        this.bytes = bytes;
    }

    public static SecretBytes copyFrom(byte[] data) {
        return new SecretBytes(Bytes.copyFrom(data));
    }
}
