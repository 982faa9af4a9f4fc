package N;

import java.util.LinkedHashMap;

/** Collects the entries handed to it, in order. */
public final class OrderedEntryMap extends LinkedHashMap<Object, Object> {
}
