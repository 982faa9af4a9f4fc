package text;

/** Starts a StringBuilder with several parts. */
public final class Builders {
    private Builders() {}

    public static StringBuilder start(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
