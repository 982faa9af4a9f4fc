/*
 * Answers whether the app holds a runtime permission, through one shared instance that compares
 * ContextCompat's check with PackageManager.PERMISSION_GRANTED.
 */
package im.crisp.client.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context, String permission) {
        // Any result other than granted reads as false.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

}
