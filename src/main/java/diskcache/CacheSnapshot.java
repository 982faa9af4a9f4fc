package diskcache;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The content of one cache entry as read at {@link DiskCache#get(String)} time.
 */
public final class CacheSnapshot {

    public final InputStream[] inputStreams;

    CacheSnapshot(byte[] data) {
        // Wraps bytes read earlier; the file is not reopened when the stream is read.
        this.inputStreams = new InputStream[] {new ByteArrayInputStream(data)};
    }

}
