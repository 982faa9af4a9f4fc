package signals;

import java.util.Map;

import org.json.JSONObject;

/** The signals gathered for one request and the server's response to them. */
public final class SignalResult {
    public final JSONObject params;
    public final Map<String, Object> signals;
    public final String response;

    public SignalResult(JSONObject params, Map<String, Object> signals, String response) {
        this.params = params;
        this.signals = signals;
        // params and signals are stored as given, not copied.
        this.response = response;
    }
}
