package relink;

/** Loads native libraries through the system loader. */
public final class SystemLibraryLoader {
    public final int kind;

    public SystemLibraryLoader(int kind) {
        this.kind = kind;
    }

    /** The file name of a library: "foo" becomes "libfoo.so"; a full file name stays as is. */
    public static String mapLibraryName(String name) {
        // Mapping examples: "foo" becomes "libfoo.so", "libfoo.so" is kept, and "libfoo" becomes
        // "liblibfoo.so".
        return name.startsWith("lib") && name.endsWith(".so") ? name : System.mapLibraryName(name);
    }
}
