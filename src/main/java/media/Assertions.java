/*
 * Precondition checks for a false expression: checkArgument throws a message-less
 * IllegalArgumentException, and checkCondition throws an IllegalStateException carrying the given
 * message.
 */
package media;

public final class Assertions {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkCondition(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
