/*
 * Carries one platform-view creation request: id, view type, position, size, layout direction,
 * display mode and the encoded creation parameters.
 */
package platformviews;

import java.nio.ByteBuffer;

/** Asks for a platform view; displayMode 1 texture, 2 texture with hybrid fallback, 3 hybrid. */
public final class ViewCreationRequest {
    public final int viewId;
    public final String viewType;
    /**
     * Position, size and direction can change after construction, unlike id, type, display mode
     * and params, which are final.
     */
    public double top;
    public double left;
    public double width;
    public double height;
    public int direction;
    public final int displayMode;
    public final ByteBuffer params;

    public ViewCreationRequest(int viewId, String viewType, double top, double left, double width, double height, int direction, int displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.displayMode = displayMode;
        this.params = params;
    }
}
