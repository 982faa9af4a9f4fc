package H6;

/** Provides a value, or null when it isn't available. */
public interface NullableValueProvider<T> {
    /**
     * Callers must handle null, which means not available rather than failure.
     */
    T get();
}
