/*
 * An InputStreamReader that decodes a BufferedInput with the given charset.
 */
package http;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class BodyReader extends InputStreamReader {
    public BodyReader(buffers.BufferedInput source, Charset charset) {
        super(source, charset);
    }
}
