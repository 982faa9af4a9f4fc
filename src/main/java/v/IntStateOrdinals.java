package v;

/** Helpers for states kept as ints from 1 up. */
public final class IntStateOrdinals {
    /** The zero-based position of a state; 0 is no state. */
    public static int l(int state) {
        if (state == 0) throw new NullPointerException();
        // State 3 gives position 2; only 0 is rejected.
        return state - 1;
    }
}
