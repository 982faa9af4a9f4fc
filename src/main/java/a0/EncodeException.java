/*
 * Checked exception; callers must catch or declare it, and the original cause is kept.
 */
package a0;

/** An encoder failure. */
public final class EncodeException extends Exception {
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
