package androidx.fragment.app;

/** The platform's fragment transition support. */
public final class PlatformFragmentTransition {
    /**
     * Read once, when this class is first loaded.
     */
    public static final FragmentTransitionImpl a = FragmentTransition.PLATFORM_IMPL;
}
