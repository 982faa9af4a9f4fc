package signals;

import android.net.Uri;

/** The disk cache of signal results. */
public final class SignalCache {
    public final CacheStore store;
    public boolean enabled;

    public SignalCache(CacheStore store, boolean enabled) {
        this.store = store;
        this.enabled = enabled;
    }

    public boolean isDisabled() {
        return !enabled;
    }

    /** Percent-encodes the response so it stores as plain text. */
    public static String encode(String response) {
        // Example: "a b&c" becomes "a%20b%26c".
        return Uri.encode(response);
    }
}
