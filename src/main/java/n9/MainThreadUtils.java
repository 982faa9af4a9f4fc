/*
 * o0 reports whether the calling thread is the main looper's thread.
 */
package n9;

import android.os.Looper;

/** Thread helpers. */
public final class MainThreadUtils {
    public static boolean o0() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
