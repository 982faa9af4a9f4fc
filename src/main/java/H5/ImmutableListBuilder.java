/*
 * Adds items in order and returns itself for chaining; n copies them into a new array, so later
 * adds leave a built list unchanged.
 */
package H5;

import java.util.ArrayList;

/** Builds an immutable list. */
public final class ImmutableListBuilder {
    private final ArrayList<Object> a = new ArrayList<>();

    public ImmutableListBuilder a(Object item) {
        a.add(item);
        return this;
    }

    public ArrayBackedImmutableList n() {
        return new ArrayBackedImmutableList(a.toArray());
    }
}
