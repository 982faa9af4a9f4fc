package H5;

/** An immutable list backed by an array. */
public final class ArrayBackedImmutableList extends ImmutableObjectList {
    private final Object[] a;

    ArrayBackedImmutableList(Object[] items) {
        // The array is held as given, not copied; callers must not change it afterwards.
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
