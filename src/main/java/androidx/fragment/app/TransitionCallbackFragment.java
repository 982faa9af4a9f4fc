package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

/** A fragment whose enter-transition callback can be read. */
public class TransitionCallbackFragment extends Fragment {
    /**
     * Only passes through to Fragment; adds no behavior of its own.
     */
    @Override
    public SharedElementCallback getEnterTransitionCallback() {
        return super.getEnterTransitionCallback();
    }
}
