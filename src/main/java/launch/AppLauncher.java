/*
 * Opens a URL with an ACTION_VIEW intent and pins the intent to a package only when that package
 * is installed, otherwise letting the system pick a handler.
 */
package launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Opens a link, in the given app when it is installed. */
public final class AppLauncher {

    /**
     * The url plays no part here: the result is whether the package manager knows the package, and
     * a null package counts as unavailable.
     */
    public boolean isAvailable(Context context, String url, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void open(Context context, String url, String packageName) {
        // NEW_TASK lets the activity start from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAvailable(context, url, packageName)) {
            intent.setPackage(packageName);
        }
        context.startActivity(intent);
    }
}
