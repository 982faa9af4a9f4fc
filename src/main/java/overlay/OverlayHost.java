package overlay;

import android.app.Activity;

/** The activity that shows an ad overlay. */
public final class OverlayHost {
    /**
     * Fixed at construction; the activity is never replaced.
     */
    public final Activity activity;

    public OverlayHost(Activity activity) {
        this.activity = activity;
    }
}
