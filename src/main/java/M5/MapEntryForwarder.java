package M5;

import java.util.Map;

/** Hands map entries on. */
public final class MapEntryForwarder {
    /** Puts the entry into the target. */
    public void M(N.OrderedEntryMap target, Map.Entry entry) {
        // An existing key keeps its place in the order but takes the new value.
        target.put(entry.getKey(), entry.getValue());
    }
}
