package H5;

/** An immutable list backed by an array. */
public final class a0_2 extends H_2 {
    private final Object[] a;

    a0_2(Object[] items) {
        a = items;
    }

    @Override
    public Object get(int index) {
        return a[index];
    }

    @Override
    public int size() {
        return a.length;
    }
}
