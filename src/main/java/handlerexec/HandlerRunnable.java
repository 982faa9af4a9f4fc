package handlerexec;

import android.os.Handler;

import camera.plugin.CameraHandler;

/**
 * Kind 0: a kind-10 handler's future was cancelled; if it had not run yet, it is taken off the
 * handler. Kind 2: the daily job a kind-0 handler schedules; the file gives it no work of its own.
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
            if (future.completerRef.getAndSet(null) != null) {
                ((Handler) target.first).removeCallbacks(future);
            }
        }
    }
}
