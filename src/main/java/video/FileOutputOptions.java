package video;

/** Where a recording is written: a file. */
public final class FileOutputOptions {
    public final FileOutputOptionsInternal options;

    public FileOutputOptions(FileOutputOptionsInternal options) {
        // The file and its limits are held in the internal options.
        this.options = options;
    }
}
