package util;

public final class Helpers {
    public static String concat(String first, String second) {
        // A null argument becomes the text "null" in the result.
        return first + second;
    }

    /** Levels are numbered from 1; the ordinal counts from 0. */
    public static int ordinalOf(int level) {
        return level - 1;
    }
}
