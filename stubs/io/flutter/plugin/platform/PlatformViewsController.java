// Stand-in for Flutter's PlatformViewsController: keeps the platform views the framework asked for.
package io.flutter.plugin.platform;

import android.os.Build;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import platformviews.ViewCreationRequest;

public final class PlatformViewsController {
    /** Views by id. */
    public final Map<Integer, ViewCreationRequest> views = new HashMap<>();
    /** Ids of the views shown in hybrid composition. */
    public final Set<Integer> hybridViews = new HashSet<>();
    /** Whether views are synchronized to the native view hierarchy. */
    public boolean q = true;

    /** Refuses API levels below minSdk. */
    public static void h(int minSdk) {
        if (Build.VERSION.SDK_INT < minSdk) {
            throw new IllegalStateException("Trying to use platform views with API " + Build.VERSION.SDK_INT + ", required API level is: " + minSdk);
        }
    }

    /** Refuses an unknown direction or an id already in use. */
    public static void e(PlatformViewsController controller, ViewCreationRequest request) {
        if (request.direction != 0 && request.direction != 1) {
            throw new IllegalStateException("Trying to create a view with unknown direction value: " + request.direction + "(view id: " + request.viewId + ")");
        }
        if (controller.views.containsKey(request.viewId)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + request.viewId);
        }
    }

    public void f(ViewCreationRequest request, boolean hybrid) {
        views.put(request.viewId, request);
        if (hybrid || request.displayMode == 3) {
            hybridViews.add(request.viewId);
        }
    }

    ViewCreationRequest view(int id, String action) {
        ViewCreationRequest request = views.get(id);
        if (request == null) {
            throw new IllegalStateException("Trying to " + action + " an unknown platform view with id: " + id);
        }
        return request;
    }
}
