package metrics;

import com.google.android.gms.internal.ads.Ek;

public final class Timings {

    /** Adds a duration in milliseconds to the request's ping. */
    public static void record(Ek ping, String key, long millis) {
        // Stored as the decimal string, so 250 becomes "250".
        ping.b(key, Long.toString(millis));
    }
}
