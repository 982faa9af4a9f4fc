/*
 * Wraps a Context only to return its app-specific cache directory on each call.
 */
package activity;

import android.content.Context;
import java.io.File;

public final class CacheHolder {
    private final Context context;

    public CacheHolder(Context context) {
        this.context = context;
    }

    public File getCacheDir() {
        return context.getCacheDir();
    }
}
