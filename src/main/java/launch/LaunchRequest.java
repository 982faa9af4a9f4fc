package launch;

import android.content.Context;

/** A link to open: primary is the URL, secondary the app package to open it in. */
public final class LaunchRequest {
    public final Context context;
    public final String primary;
    public final String secondary;

    /**
     * secondary may be null; the link then opens in any app that handles it.
     */
    public LaunchRequest(Context context, String primary, String secondary) {
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
    }
}
