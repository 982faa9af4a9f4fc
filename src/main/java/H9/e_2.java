package H9;

/** A network call that can be cancelled. */
public interface e_2 {
    /** Whether the call was cancelled. */
    boolean y();
}
