package O7;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The remote config plugin. */
public final class RemoteConfigPlugin {
    private static final String[] STATUS = {"noFetchYet", "success", "failure", "throttle"};

    /** The config's settings and last fetch as answered to Dart. */
    public static Map<String, Object> b(Q6.RemoteConfigInstance rc) {
        Map<String, Object> out = new HashMap<>();
        // Sent as longs in seconds; lastFetchTime is -1 before any fetch.
        out.put("fetchTimeout", rc.e);
        out.put("minimumFetchInterval", rc.f);
        out.put("lastFetchTime", rc.g);
        // h indexes STATUS, so it must lie in 0 to 3; for example 2 gives "failure".
        out.put("lastFetchStatus", STATUS[rc.h]);
        return out;
    }

    /** Each parameter as its value's UTF-8 bytes and its source. */
    public static Map<String, Object> d(Map<String, String> values) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            Map<String, Object> parameter = new HashMap<>();
            // A null value is sent as empty bytes.
            String v = e.getValue() == null ? "" : e.getValue();
            parameter.put("value", v.getBytes(StandardCharsets.UTF_8));
            // Every entry is labelled default here.
            parameter.put("source", "default");
            out.put(e.getKey(), parameter);
        }
        return out;
    }
}
