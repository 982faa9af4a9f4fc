package H5;

import java.util.AbstractList;
import java.util.Collection;

/** An immutable list. */
public abstract class ImmutableObjectList extends AbstractList<Object> {
    /** The items as an immutable list; an immutable list is returned as it is. */
    public static ImmutableObjectList q(Collection<?> items) {
        // Any other collection is copied through toArray into an array-backed list.
        return items instanceof ImmutableObjectList ? (ImmutableObjectList) items : new ArrayBackedImmutableList(items.toArray());
    }
}
