// Stand-in for Flutter's platform views channel handler: applies the channel's requests to the controller.
package io.flutter.plugin.platform;

import android.os.Build;

import platformviews.ResizeCallback;
import platformviews.ViewCreationRequest;
import platformviews.ViewResizeRequest;
import platformviews.ViewTouch;

public final class PlatformViewsChannelHandler {
    /** The controller (PlatformViewsController). */
    public final Object b;

    public PlatformViewsChannelHandler(PlatformViewsController controller) {
        this.b = controller;
    }

    private PlatformViewsController controller() {
        return (PlatformViewsController) b;
    }

    public void b(int id) {
        // Only checks the id; Flutter also clears the view's focus.
        controller().view(id, "clear focus on");
    }

    /** Creates a texture view and answers its id; -2 when it fell back to hybrid composition. */
    public long c(ViewCreationRequest request) {
        PlatformViewsController.e(controller(), request);
        // Texture layers need API 23; below that only a request with fallback gets a hybrid view.
        if (Build.VERSION.SDK_INT < 23) {
            if (request.displayMode != 2) {
                throw new IllegalStateException("Texture layer mode needs API level 23");
            }
            controller().f(request, true);
            return -2;
        }
        controller().f(request, false);
        return request.viewId;
    }

    public void d(int id) {
        controller().view(id, "dispose");
        controller().views.remove(id);
        controller().hybridViews.remove(id);
    }

    public void f(Integer id, Double top, Double left) {
        ViewCreationRequest request = controller().view(id, "offset");
        request.top = top;
        request.left = left;
    }

    public void g(ViewTouch touch) {
        // Only checks the id; the touch is not delivered, unlike Flutter.
        controller().view(touch.viewId, "send touch to");
    }

    public void i(ViewResizeRequest resize, ResizeCallback callback) {
        ViewCreationRequest request = controller().view(resize.viewId, "resize");
        request.width = resize.width;
        request.height = resize.height;
        callback.onResized(request.width, request.height);
    }

    public void j(int id, int direction) {
        if (direction != 0 && direction != 1) {
            throw new IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + id + ")");
        }
        controller().view(id, "set direction for").direction = direction;
    }
}
