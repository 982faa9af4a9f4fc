package util;

/** Small text and enum-number helpers. */
public final class Strings {
    private Strings() {}

    /** Enum values are stored as their index plus one; 0 stands for null. */
    public static int ordinalOf(int value) {
        if (value == 0) {
            // Throwing null raises a NullPointerException, so a stored 0 fails the same way a null
            // enum would.
            throw null;
        }
        return value - 1;
    }

    public static String joinNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static StringBuilder builderWithNumber(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }
}
