package channelapi;

import android.os.Build;

/**
 * Guards the notification channel API.
 */
public final class ChannelApi {

    private ChannelApi() {
    }

    /**
     * @throws IllegalStateException below Android 8, where notification channels do not exist.
     */
    public static void verify() {
        // Android 8 is API 26, where NotificationChannel was added; call this before any channel
        // code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("Notification channels need Android 8");
        }
    }

}
