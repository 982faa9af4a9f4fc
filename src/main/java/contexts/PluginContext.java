package contexts;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the camera plugin runs in. */
public final class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        // Delegates every call to base; nothing is overridden.
        super(base);
    }
}
