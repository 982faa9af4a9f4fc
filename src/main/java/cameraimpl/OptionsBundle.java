/*
 * Snapshots a mutable bundle's options into a sorted copy that is wrapped read-only, so later
 * inserts into the mutable bundle never show here.
 */
package cameraimpl;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** A fixed copy of use case options. */
public final class OptionsBundle {
    public final Map<String, Object> options;

    private OptionsBundle(Map<String, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(MutableOptionsBundle bundle) {
        return new OptionsBundle(Collections.unmodifiableMap(new TreeMap<>(bundle.options)));
    }
}
