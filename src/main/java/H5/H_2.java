package H5;

import java.util.AbstractList;
import java.util.Collection;

/** An immutable list. */
public abstract class H_2 extends AbstractList<Object> {
    /** The items as an immutable list; an immutable list is returned as it is. */
    public static H_2 q(Collection<?> items) {
        return items instanceof H_2 ? (H_2) items : new a0_2(items.toArray());
    }
}
