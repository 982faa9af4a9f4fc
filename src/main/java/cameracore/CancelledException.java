package cameracore;

/** A camera operation was cancelled. */
public final class CancelledException extends Exception {
    /**
     * Keeps the cause, so the reason for cancelling stays in the stack trace.
     */
    public CancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
