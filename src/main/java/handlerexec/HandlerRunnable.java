package handlerexec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import camera.plugin.CameraHandler;

import java.util.Calendar;

/**
 * Kind 0: a kind-10 handler's future was cancelled; if it had not run yet, it is taken off the
 * handler. Kind 2: the daily job a kind-0 handler schedules; an app set id left unused for longer
 * than the reset period (13 months) is removed with its last used time, so the next request makes
 * a new one.
 */
public final class HandlerRunnable implements Runnable {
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
            // Whoever clears completerRef first wins: here the pending run is removed; otherwise
            // the run already took the completer.
            if (future.completerRef.getAndSet(null) != null) {
                ((Handler) target.first).removeCallbacks(future);
            }
        } else if (kind == 2) {
            SharedPreferences preferences = CameraHandler.getAppSetIdPrefs((Context) target.first);
            // Without a stored time there is nothing to compare, so the id is kept.
            if (!preferences.contains("app_set_id_last_used_time")) return;
            Calendar expiry = Calendar.getInstance();
            expiry.setTimeInMillis(preferences.getLong("app_set_id_last_used_time", 0L));
            // Calendar month arithmetic: 13 months is one year and one month, keeping the day of
            // month where it exists.
            expiry.add(Calendar.MONTH, 13);
            // Both keys go in one commit, so id and time are removed together; only a failed
            // commit is logged.
            if (System.currentTimeMillis() > expiry.getTimeInMillis()
                    && !preferences.edit().remove("app_set_id").remove("app_set_id_last_used_time").commit()) {
                Log.e("AppSet", "Failed to clear the expired app set ID.");
            }
        }
    }
}
