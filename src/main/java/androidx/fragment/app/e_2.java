package androidx.fragment.app;

/** A fragment operation's animation effect; c is its animation info. */
public final class e_2 {
    public final d_2 c;

    public e_2(d_2 info) {
        c = info;
    }
}
