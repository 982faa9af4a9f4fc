/*
 * Caches the device's API level from Build.VERSION.SDK_INT in a static constant.
 */
package media;

import android.os.Build;

public final class Util {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
