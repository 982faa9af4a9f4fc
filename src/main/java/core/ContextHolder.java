package core;

import android.content.Context;

/** The application context the camera system is initialized with. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }
}
