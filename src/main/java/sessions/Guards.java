package sessions;

/** Checks on injected values. */
public final class Guards {
    private Guards() {}

    public static Object checkNotNull(Object value) {
        return checks.Checks.checkNotNull(value);
    }
}
