package engine;

/** A request callback's own failure, kept apart from load failures. */
public final class CallbackException extends RuntimeException {

    public CallbackException(Throwable cause) {
        // The message is fixed; the callback's own throwable is kept as the cause.
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
