/*
 * Creates a channel at default importance. Separate steps then turn on the badge, lights and
 * vibration, and private lock-screen visibility. Each step changes the given channel in place.
 */
package channelcompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds a notification channel step by step.
 */
public final class ChannelSetup {

    private ChannelSetup() {
    }

    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void applyDefaults(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applyAlerts(NotificationChannel channel) {
        channel.enableLights(true);
        channel.enableVibration(true);
    }

    public static void applyVisibility(NotificationChannel channel) {
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its
        // contents.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

}
