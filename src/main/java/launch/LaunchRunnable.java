package launch;

import adsruntime.AdsRuntime;

/** Kind 3 opens the request's link. */
public final class LaunchRunnable implements Runnable {
    public final LaunchRequest request;
    public final int kind;

    public LaunchRunnable(LaunchRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdsRuntime.instance.launcher.open(request.context, request.primary, request.secondary);
    }
}
