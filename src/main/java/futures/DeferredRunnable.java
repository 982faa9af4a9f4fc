/*
 * Reads the app set id from preferences, creating and storing a random UUID when none exists, then
 * records the time of use and completes the task with the id. When the write fails, the task
 * instead fails with an AppSetIdException and no use time is stored.
 */
package futures;

import android.content.Context;
import android.content.SharedPreferences;

import camera.plugin.AppSetIdException;
import camera.plugin.CameraHandler;
import tasks.TaskCompletionSource;

import java.util.UUID;

/** Kind 1: gives the app set id (made on first use) to the task and notes its use. */
public final class DeferredRunnable implements Runnable {
    private final CameraHandler owner;
    public final int kind;
    private final TaskCompletionSource source;

    public DeferredRunnable(CameraHandler owner, int kind, TaskCompletionSource source) {
        this.owner = owner;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        Context context = (Context) owner.first;
        SharedPreferences preferences = CameraHandler.getAppSetIdPrefs(context);
        String id = preferences.getString("app_set_id", null);
        try {
            if (id == null) {
                id = UUID.randomUUID().toString();
                // Unlike apply, commit writes synchronously and returns whether it succeeded,
                // which lets a failed write fail the task.
                if (!preferences.edit().putString("app_set_id", id).commit()) {
                    throw new AppSetIdException("Failed to store the app set ID.");
                }
            }
            // This line is reached only once an id is held, whether it was read or newly stored.
            CameraHandler.storeLastUsedTime(context);
            source.setResult(id);
        } catch (AppSetIdException e) {
            source.setException(e);
        }
    }
}
