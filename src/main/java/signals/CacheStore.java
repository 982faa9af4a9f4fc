/*
 * Opens the named private SharedPreferences and its editor on first use; prefs and editor stay
 * null until ensureLoaded has run.
 */
package signals;

import android.content.Context;
import android.content.SharedPreferences;

/** Preferences opened on first use. */
public final class CacheStore {
    public final Object lock = new Object();
    public final Context context;
    public final String name;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public CacheStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void ensureLoaded() {
        synchronized (lock) {
            // The check and the open happen under one lock, so concurrent first callers open the
            // preferences and create the editor only once.
            if (prefs == null) {
                prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                editor = prefs.edit();
            }
        }
    }
}
