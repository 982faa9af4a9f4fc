package I7;

import java.util.HashMap;

/** A map answered to Dart. */
public final class DartResponseMap extends HashMap<Object, Object> {
    public DartResponseMap(int initialCapacity) {
        // The capacity is only a sizing hint; the map still grows past it.
        super(initialCapacity);
    }
}
