/*
 * Mutable option map keyed by ConfigKey; reading a key that was never put throws instead of
 * returning null.
 */
package app.runner;

import java.util.HashMap;
import java.util.Map;

/** Mutable set of configuration options. */
public class FlutterEngineHolder implements Source {
    final Map<ConfigKey, Object> options = new HashMap<>();

    @Override
    public Object getOption(ConfigKey key) {
        // Uses containsKey, so a key put with a null value reads back as null.
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key.id);
        }
        return options.get(key);
    }

    public void putOption(ConfigKey key, Object value) {
        options.put(key, value);
    }
}
