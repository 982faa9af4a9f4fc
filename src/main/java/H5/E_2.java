package H5;

import java.util.ArrayList;

/** Builds an immutable list. */
public final class E_2 {
    private final ArrayList<Object> a = new ArrayList<>();

    public E_2 a(Object item) {
        a.add(item);
        return this;
    }

    public a0_2 n() {
        return new a0_2(a.toArray());
    }
}
