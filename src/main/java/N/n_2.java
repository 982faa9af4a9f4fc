package N;

import java.util.LinkedHashMap;

/** Collects the entries handed to it, in order. */
public final class n_2 extends LinkedHashMap<Object, Object> {
}
