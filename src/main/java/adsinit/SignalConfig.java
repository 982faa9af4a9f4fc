/*
 * Process-wide singleton holding one shared Gson serializer.
 */
package adsinit;

import com.google.gson.Gson;

public final class SignalConfig {
    public static final SignalConfig instance = new SignalConfig();
    public final Gson serializer = new Gson();
}
