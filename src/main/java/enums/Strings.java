package enums;

public final class Strings {
    /** The 1-based values of an enum with count constants, in order. */
    public static int[] toOrdinal(int count) {
        int[] values = new int[count];
        // For count 3 the result is {1, 2, 3}; count 0 gives an empty array.
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
