/*
 * Fetches the font family for its request through the fonts contract on executor f, which is read
 * under lock d. It reports the built typeface to the callback's y and any failure to z. A non-OK
 * status, an empty font list or a typeface that can't be built is thrown as an error, so every
 * outcome reaches the callback.
 */
package R0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

/** Fetches the emoji font from its provider on executor f. */
public final class EmojiFontLoader {
    public final Object d = new Object();
    public Executor f;
    private final Context a;
    private final FontRequest b;

    public EmojiFontLoader(Context context, FontRequest request) {
        a = context;
        b = request;
    }

    public void a(D4.FontLoadCallback callback) {
        Executor executor;
        synchronized (d) {
            // f must be set before a is called, because the task is handed straight to it; only
            // the read of f is locked.
            executor = f;
        }
        executor.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult result =
                        FontsContractCompat.fetchFonts(a, null, b);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK
                        || result.getFonts().length == 0) {
                    throw new RuntimeException(
                            "fetchFonts failed (" + result.getStatusCode() + ")");
                }
                Typeface font = FontsContractCompat.buildTypeface(a, null, result.getFonts());
                if (font == null) throw new RuntimeException("Unable to open file.");
                callback.y(font);
            } catch (Throwable t) {
                callback.z(t);
            }
        });
    }
}
