package androidx.fragment.app;

import java.util.ArrayList;

/**
 * A pending change to fragment c's view; b holds its effects still running, and d turns true once
 * the last of them completed.
 */
public final class PendingFragmentOperation {
    public final TransitionCallbackFragment c;
    public final ArrayList<Object> b = new ArrayList<>();
    public boolean d;

    public PendingFragmentOperation(TransitionCallbackFragment fragment) {
        c = fragment;
    }

    /** Marks the effect complete; the operation completes with its last effect. */
    public void c(Object effect) {
        // Unknown or repeated effects leave d alone; only removing the last one sets it, and d
        // never turns false again.
        if (b.remove(effect) && b.isEmpty()) d = true;
    }
}
