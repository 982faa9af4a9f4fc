package R6;

import org.json.JSONObject;

/** A remote config's values (b) and its personalization metadata by key (e). */
public final class RemoteConfigContainer {
    public final JSONObject b;
    public final JSONObject e;

    public RemoteConfigContainer(JSONObject values, JSONObject personalization) {
        b = values;
        // Both objects are kept as given, not copied, so changes to them show here.
        e = personalization;
    }
}
