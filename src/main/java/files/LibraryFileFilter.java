package files;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the files whose names start with a library's file name. */
public final class LibraryFileFilter implements FilenameFilter {
    private final String prefix;

    public LibraryFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // A case-sensitive prefix test, so "libx.so" also accepts "libx.so.1".
        return name.startsWith(prefix);
    }
}
