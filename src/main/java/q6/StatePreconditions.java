package q6;

/** Precondition checks. */
public final class StatePreconditions {
    /** Throws IllegalStateException with the message unless the condition holds. */
    public static void n(String message, boolean condition) {
        // The argument order is message first, then condition.
        if (!condition) throw new IllegalStateException(message);
    }
}
