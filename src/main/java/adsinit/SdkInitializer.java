package adsinit;

import android.content.Context;

/** Initializes the ads SDK once, with the application context. */
public final class SdkInitializer {
    public final Object lock = new Object();
    public Context context;

    public void initialize(Context ctx) {
        // Only the first call takes effect; later contexts are ignored.
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
