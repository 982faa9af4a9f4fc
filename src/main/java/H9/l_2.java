package H9;

/** A call whose callbacks run on an executor; b is the call it wraps. */
public final class l_2 {
    public final e_2 b;

    public l_2(e_2 delegate) {
        b = delegate;
    }
}
