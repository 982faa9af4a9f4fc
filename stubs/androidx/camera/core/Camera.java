// Stand-in for a camera device: a lens facing one way that streams to the use cases bound to it.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class Camera {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public final int lensFacing;
    public final List<Object> useCases = new ArrayList<>();

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
