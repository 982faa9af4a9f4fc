/*
 * Holds, for each log source name, a map from drop reason to dropped count, together with the app
 * namespace. It also defines a default version constant of 1.
 */
package metrics;

import java.util.List;
import java.util.Map;

/** The dropped-event counts of each log source, by reason. */
public final class DroppedEvents {
    public static final int defaultVersion = 1;
    public final List<Source> sources;
    public final String appNamespace;

    public DroppedEvents(List<Source> sources, String appNamespace) {
        this.sources = sources;
        this.appNamespace = appNamespace;
    }

    public static final class Source {
        public final String name;
        public final Map<DropReason, Long> counts;

        public Source(String name, Map<DropReason, Long> counts) {
            this.name = name;
            this.counts = counts;
        }
    }
}
