package H6;

/** Provides a value, or null when it isn't available. */
public interface b_2<T> {
    T get();
}
