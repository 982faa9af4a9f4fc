package Q6;

import java.util.HashMap;
import java.util.Map;

/** A set of remote config defaults by key; a value may be null. */
public final class RemoteConfigDefaults {
    public final Map<String, String> a;

    public RemoteConfigDefaults(RemoteConfigDefaultsBuilder builder) {
        // Copied, so later builder changes don't reach these defaults; builder.a must be set.
        a = new HashMap<>(builder.a);
    }
}
