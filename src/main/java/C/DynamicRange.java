/*
 * Holds an encoding and a bit depth as a value: ranges are equal when both numbers match, and the
 * hash mixes those same two fields.
 */
package C;

/** A dynamic range: an encoding and a bit depth. */
public final class DynamicRange {
    public final int a;
    public final int b;

    public DynamicRange(int encoding, int bitDepth) {
        this.a = encoding;
        this.b = bitDepth;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRange && ((DynamicRange) o).a == a && ((DynamicRange) o).b == b;
    }

    @Override
    public int hashCode() {
        return (a ^ 1000003) * 1000003 ^ b;
    }

    @Override
    public String toString() {
        // The identity hash makes the text differ between two equal ranges.
        return "DynamicRange@" + Integer.toHexString(System.identityHashCode(this)) + "{encoding=" + a + ", bitDepth=" + b + "}";
    }
}
