package sessions;

/** A value made on first use. */
public interface Lazy {
    Object get();
}
