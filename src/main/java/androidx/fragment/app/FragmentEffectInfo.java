package androidx.fragment.app;

/** What an effect animates: a is the operation it belongs to. */
public final class FragmentEffectInfo {
    public final PendingFragmentOperation a;

    public FragmentEffectInfo(PendingFragmentOperation operation) {
        // Keeps the operation this effect belongs to.
        a = operation;
    }
}
