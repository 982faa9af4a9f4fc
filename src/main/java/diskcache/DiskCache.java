package diskcache;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import storage.CacheEditor;

/**
 * A small key/value store on disk: one file an entry, named after its key.
 */
public final class DiskCache {

    private final File directory;

    private DiskCache(File directory) {
        this.directory = directory;
    }

    public static DiskCache open(File directory) throws IOException {
        // An existing directory is reused; otherwise it must be creatable, or opening fails.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        return new DiskCache(directory);
    }

    private File file(String key) {
        // URL-encoding keeps a '/' in a key inside one file name: "a/b" becomes "a%2Fb".
        return new File(directory, URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    /**
     * @return The entry's content, or {@code null} when nothing is stored under the key.
     */
    public synchronized CacheSnapshot get(String key) throws IOException {
        File file = file(key);
        // A missing file and a directory at that name both read as no entry.
        if (!file.isFile()) {
            return null;
        }
        return new CacheSnapshot(Files.readAllBytes(file.toPath()));
    }

    /**
     * The written value replaces the entry only when the editor commits.
     */
    public synchronized CacheEditor edit(String key) throws IOException {
        return new CacheEditor(file(key));
    }

    /**
     * @return {@code true} when no entry is left under the key.
     */
    public synchronized boolean remove(String key) throws IOException {
        File file = file(key);
        // An entry that is already absent counts as removed; false only when delete fails.
        return !file.exists() || file.delete();
    }

}
