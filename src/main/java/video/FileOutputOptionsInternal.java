package video;

import java.io.File;

/** A file output with its duration and size limits (0 for none). */
public final class FileOutputOptionsInternal {
    public final long durationLimitMillis;
    public final long fileSizeLimit;
    public final File file;

    public FileOutputOptionsInternal(long durationLimitMillis, long fileSizeLimit, File file) {
        // Limits are not checked here; 0 in either means no limit.
        this.durationLimitMillis = durationLimitMillis;
        this.fileSizeLimit = fileSizeLimit;
        this.file = file;
    }
}
