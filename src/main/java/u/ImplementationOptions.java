/*
 * Keeps named option values in a TreeMap and bases equals, hashCode and toString on that map
 * alone, so options with equal entries are equal and print in key order.
 */
package u;

import java.util.Map;
import java.util.TreeMap;

/** Implementation options: named values, compared by content. */
public final class ImplementationOptions {
    public final Map<String, Object> a = new TreeMap<>();

    @Override
    public boolean equals(Object o) {
        return o instanceof ImplementationOptions && ((ImplementationOptions) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
