package handlerexec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import camera.plugin.CameraHandler;

/**
 * Kind 0: a kind-10 handler's future was cancelled; if it had not run yet, it is taken off the
 * handler. Kind 2: the daily app set id job; an id unused for 13 months (390 days) is dropped.
 */
public final class HandlerRunnable implements Runnable {
    private static final long ID_LIFETIME_MILLIS = 390L * 24 * 60 * 60 * 1000;
    private final CameraHandler target;
    private final int kind;

    public HandlerRunnable(CameraHandler target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            HandlerScheduledFuture future = (HandlerScheduledFuture) target.third;
            if (future.completerRef.getAndSet(null) != null) {
                ((Handler) target.first).removeCallbacks(future);
            }
            return;
        }
        SharedPreferences preferences = CameraHandler.getAppSetIdPrefs((Context) target.first);
        long lastUsed = preferences.getLong("app_set_id_last_used_time", -1L);
        if (lastUsed != -1L && System.currentTimeMillis() - lastUsed > ID_LIFETIME_MILLIS) {
            preferences.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit();
        }
    }
}
