/*
 * Provides one shared logger with a minimum level, and a helper that builds tags with a "WM-"
 * prefix and caps them at 23 characters.
 */
package workruntime;

import android.util.Log;

/** The work runtime's logger: tags carry the "WM-" prefix and fit Android's 23 characters. */
public class Logger {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static Logger logger = new Logger(Log.INFO);

    public final int minimumLevel;

    public Logger(int minimumLevel) {
        this.minimumLevel = minimumLevel;
    }

    public static String tagWithPrefix(String tag) {
        StringBuilder builder = new StringBuilder(MAX_TAG_LENGTH).append(TAG_PREFIX);
        int room = MAX_TAG_LENGTH - TAG_PREFIX.length();
        // Leaves 20 characters for the tag: a 25-character tag is cut to 20, giving 23 in all,
        // while a 10-character tag gives 13.
        return builder.append(tag.length() >= room ? tag.substring(0, room) : tag).toString();
    }

    public static synchronized Logger get() {
        return logger;
    }

    public void debug(String tag, String message) {
        // At the default INFO level, DEBUG is lower than the minimum, so debug messages are
        // dropped.
        if (minimumLevel <= Log.DEBUG) Log.d(tag, message);
    }
}
