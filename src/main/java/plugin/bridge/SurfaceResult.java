package plugin.bridge;

import android.util.Size;

/** A surface resolution created from Dart. */
public final class SurfaceResult {
    /**
     * Fixed at construction.
     */
    public final Size size;

    public SurfaceResult(Size size) {
        this.size = size;
    }
}
