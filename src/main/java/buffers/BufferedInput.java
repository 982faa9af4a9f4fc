/*
 * Wraps an input stream in a plain BufferedInputStream and adds no behavior.
 */
package buffers;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class BufferedInput extends BufferedInputStream {
    public BufferedInput(InputStream in) {
        super(in);
    }
}
