package stylus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The input method manager and the view that stylus handwriting starts on. */
public final class StylusHandler {
    public final Object inputMethodManager;
    public final Object targetView;

    public StylusHandler(InputMethodManager inputMethodManager, View targetView) {
        this.inputMethodManager = inputMethodManager;
        // Stored as Object, though the constructor only accepts an InputMethodManager and a View.
        this.targetView = targetView;
    }
}
