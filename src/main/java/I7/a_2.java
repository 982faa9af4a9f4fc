package I7;

import java.util.HashMap;

/** A map answered to Dart. */
public final class a_2 extends HashMap<Object, Object> {
    public a_2(int initialCapacity) {
        super(initialCapacity);
    }
}
