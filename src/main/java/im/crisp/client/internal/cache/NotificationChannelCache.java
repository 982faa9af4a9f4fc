package im.crisp.client.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per website, how many notification channels were created.
 */
public final class NotificationChannelCache {

    private static final String PREFERENCES = "im.crisp.client.notification_channels";

    private final SharedPreferences preferences;

    private NotificationChannelCache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static NotificationChannelCache from(Context context) {
        return new NotificationChannelCache(
                context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    public int getChannelCount(String websiteId) {
        return preferences.getInt(websiteId, 0);
    }

    public void setChannelCount(String websiteId, int count) {
        preferences.edit().putInt(websiteId, count).apply();
    }

}
