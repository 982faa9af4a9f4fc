package androidx.fragment.app;

/** A fragment operation's animation effect; c is its animation info. */
public final class FragmentAnimationEffect {
    public final FragmentEffectInfo c;

    public FragmentAnimationEffect(FragmentEffectInfo info) {
        // Keeps the info; the operation is reached through c.a.
        c = info;
    }
}
