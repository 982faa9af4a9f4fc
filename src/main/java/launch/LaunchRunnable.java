/*
 * Opens a stored launch request through the shared runtime's launcher when run.
 */
package launch;

import adsruntime.AdsRuntime;

/** Kind 3 opens the request's link. */
public final class LaunchRunnable implements Runnable {
    public final LaunchRequest request;

    public LaunchRunnable(LaunchRequest request, int kind) {
        this.request = request;
    }

    @Override
    public void run() {
        // The URL goes as primary and the app package as secondary.
        AdsRuntime.instance.launcher.open(request.context, request.primary, request.secondary);
    }
}
