package workruntime;

import android.app.Notification;

/** The notification a worker shows while it runs in the foreground. */
public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;

    public ForegroundInfo(int notificationId, Notification notification) {
        // A later notify with the same id replaces this notification.
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
