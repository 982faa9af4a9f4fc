package androidx.fragment.app;

/** A transition between fragment operations; o is whether it pops the back stack. */
public final class FragmentOperationTransition {
    public final boolean o;

    public FragmentOperationTransition(boolean isPop) {
        // Fixed at construction; a transition cannot change direction later.
        o = isPop;
    }
}
