package errors;

/** A native library is in none of the app's APKs for the device's ABIs. */
public final class MissingLibraryException extends RuntimeException {
    /**
     * Unchecked, so loaders can throw it without declaring it.
     */
    public MissingLibraryException(String message, int kind) {
        super(message);
    }
}
