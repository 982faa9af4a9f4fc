package androidx.fragment.app;

/** The platform's fragment transition support. */
public final class w0_2 {
    public static final FragmentTransitionImpl a = FragmentTransition.PLATFORM_IMPL;
}
