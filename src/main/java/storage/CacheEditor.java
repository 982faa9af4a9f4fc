/*
 * Writes a cache entry through a sibling temporary file and then moves it over the entry.
 */
package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Writes one cache entry into a temporary file that replaces the entry on commit.
 */
public final class CacheEditor {

    private final File file;

    private final File temp;

    public CacheEditor(File file) {
        this.file = file;
        // The temporary file sits next to the entry, e.g. entry "a/b" writes to "a/b.tmp", so the
        // move stays on one file system.
        this.temp = new File(file.getPath() + ".tmp");
    }

    public OutputStream newOutputStream() throws IOException {
        return new FileOutputStream(temp);
    }

    public void commit() throws IOException {
        // Callers must close the stream first; the atomic move means readers see the old or new
        // entry whole, and it throws if atomic moves are unsupported.
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }

}
