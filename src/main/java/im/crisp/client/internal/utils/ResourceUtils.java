package im.crisp.client.internal.utils;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * @return The id of the raw resource of that name in the app, 0 when there is none.
     */
    public static int getResourceId(Context context, String name) {
        // Only the "raw" type in the app's own package is searched.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

}
