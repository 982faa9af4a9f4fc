/*
 * Records each worker id's foreground info and posts that info's notification through the system
 * NotificationManager.
 */
package workforeground;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

import workruntime.ForegroundInfo;

/** Moves workers to the foreground and shows their notifications. */
public final class ForegroundUpdater {
    public final Executor taskExecutor;
    public final HashMap<UUID, ForegroundInfo> foregroundWorkers = new HashMap<>();

    public ForegroundUpdater(Executor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public synchronized void startForeground(Context context, UUID id, ForegroundInfo info) {
        // Synchronized because the map is a plain HashMap; a repeated id replaces its earlier
        // info.
        foregroundWorkers.put(id, info);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(info.notificationId, info.notification);
    }
}
