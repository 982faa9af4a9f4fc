/*
 * Writes measurement log lines at one fixed Android priority under the tag FA, and the helper
 * methods append their arguments after a colon, separated by commas.
 */
package measurement;

import android.util.Log;

/** One level of the measurement log. */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        logMessage(message);
    }

    public void logMessage(String message) {
        // The priority is passed to Log.println as it was given.
        Log.println(priority, "FA", message);
    }

    public void logWithArg(Object arg, String message) {
        logMessage(message + ": " + arg);
    }

    public void logWithArgs(Object arg1, Object arg2, String message) {
        // Example: message Event with arguments 1 and x gives Event: 1, x.
        logMessage(message + ": " + arg1 + ", " + arg2);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        logMessage(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
