package D4;

import android.content.Context;

/** Starts the emoji font load for a context. */
public final class EmojiFontLoader {
    public final Context a;

    public EmojiFontLoader(Context context) {
        a = context.getApplicationContext();
    }
}
