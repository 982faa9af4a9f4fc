package D4;

import android.content.Context;

/** Starts the emoji font load for a context. */
public final class b_2 {
    public final Context a;

    public b_2(Context context) {
        a = context.getApplicationContext();
    }
}
