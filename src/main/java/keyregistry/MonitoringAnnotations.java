/*
 * Holds monitoring labels as a map, with EMPTY as one shared instance around an immutable empty
 * map.
 */
package keyregistry;

import java.util.Collections;
import java.util.Map;

/** Labels a primitive set carries for monitoring. */
public final class MonitoringAnnotations {
    public static final MonitoringAnnotations EMPTY = new MonitoringAnnotations(Collections.emptyMap());
    public final Map<String, String> entries;

    public MonitoringAnnotations(Map<String, String> entries) {
        this.entries = entries;
    }
}
