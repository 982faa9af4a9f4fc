package http;

import buffers.BufferedInput;
import java.io.IOException;

/** A response body, read once. */
public abstract class HttpBody {
    public BodyReader reader;

    public abstract ContentType contentType();

    public abstract BufferedInput source();

    public void close() {
        // close never passes an IOException to callers; other exceptions still propagate.
        try {
            source().close();
        } catch (IOException e) {
            // Closing a body that cannot be read any more has nothing left to release.
        }
    }
}
