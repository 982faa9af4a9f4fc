/*
 * Reads values from a byte array up to a limit set by the caller; reset swaps in new data and
 * rewinds to the start.
 */
package media;

/** Big-endian reader over a byte array, limited to a given length. */
public final class ParsableBuffer {
    public byte[] data = new byte[0];
    public int position;
    private int limit;

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        // Negative once position moves past the limit, for example through skipBytes.
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readInt() {
        // Example: bytes 00 00 01 02 give 258. Masking with 0xFF stops negative bytes from
        // sign-extending into the higher bits.
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }
}
