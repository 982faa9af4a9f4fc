package content;

import android.content.Context;

import java.util.concurrent.Executor;

/** Permission checks and the main executor of a context. */
public final class ContextCompat {
    private ContextCompat() {}

    /** 0 when granted, -1 when denied. */
    public static int checkSelfPermission(Context context, String permission) {
        // Ignores app ops, so a permission granted here can still be blocked by an app op.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }

    /** 0 when granted, -1 when denied, -2 when the app op is denied. */
    public static int checkPermission(Context context, String permission) {
        // Also checks the permission's app op, hence the extra -2 result.
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }

    public static Executor getMainExecutor(Context context) {
        return androidx.core.content.ContextCompat.getMainExecutor(context);
    }
}
