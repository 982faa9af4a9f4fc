package channelopts;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * How a chat channel interrupts: high importance, as chat messages are shown at once.
 */
public final class ChannelBehavior {

    private ChannelBehavior() {
    }

    public static void apply(NotificationChannel channel) {
        // Takes effect only if set before the channel is created with the manager.
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }

}
