package androidx.fragment.app;

/** A transition between fragment operations; o is whether it pops the back stack. */
public final class p_2 {
    public final boolean o;

    public p_2(boolean isPop) {
        o = isPop;
    }
}
