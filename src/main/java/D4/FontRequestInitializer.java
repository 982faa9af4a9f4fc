package D4;

import android.content.Context;

/** The application context an emoji font load starts from. */
public final class FontRequestInitializer {
    public final Context a;

    public FontRequestInitializer(Context context) {
        // Keeps the application context, so a passed-in activity is not held beyond its life.
        a = context.getApplicationContext();
    }
}
