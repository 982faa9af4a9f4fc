/*
 * Forwards camera log lines to android.util.Log: h logs at debug, B at warning, and l at error
 * with a throwable.
 */
package n9;

import android.util.Log;

/** Camera log lines. */
public final class CameraLogger {
    public static void h(String tag, String message) {
        Log.d(tag, message);
    }

    public static void B(String tag, String message) {
        Log.w(tag, message);
    }

    public static void l(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
