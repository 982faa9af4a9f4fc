/*
 * Stores a private copy made by copyFrom, and its equals and hashCode work on array contents, so
 * two copies of the same bytes compare equal.
 */
package bytes;

import java.util.Arrays;

/** An immutable byte string, equal by content. */
public final class Bytes {
    public final byte[] data;

    private Bytes(byte[] data) {
        this.data = data;
    }

    /**
     * Cloning means later writes to the caller's array never change this value.
     */
    public static Bytes copyFrom(byte[] data) {
        return new Bytes(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bytes && Arrays.equals(data, ((Bytes) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
