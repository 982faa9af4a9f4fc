package sessions;

/** Handles the errors of a camera session. */
public final class ErrorHandler {
}
