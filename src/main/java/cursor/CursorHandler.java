/*
 * Maps the framework's cursor names to Android system pointer icon types and sets the matching
 * icon on one view. The table is filled once, in a static block.
 */
package cursor;

import android.view.PointerIcon;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

/** Shows the system mouse cursor named by the framework on a view. */
public final class CursorHandler {
    private static final Map<String, Integer> CURSORS = new HashMap<>();

    static {
        CURSORS.put("basic", PointerIcon.TYPE_ARROW);
        CURSORS.put("click", PointerIcon.TYPE_HAND);
        CURSORS.put("text", PointerIcon.TYPE_TEXT);
        CURSORS.put("forbidden", PointerIcon.TYPE_NO_DROP);
        CURSORS.put("grab", PointerIcon.TYPE_GRAB);
        CURSORS.put("grabbing", PointerIcon.TYPE_GRABBING);
        CURSORS.put("help", PointerIcon.TYPE_HELP);
        CURSORS.put("move", PointerIcon.TYPE_ALL_SCROLL);
        // TYPE_NULL is a system icon with no bitmap, so the pointer disappears over the view.
        CURSORS.put("none", PointerIcon.TYPE_NULL);
        CURSORS.put("precise", PointerIcon.TYPE_CROSSHAIR);
        CURSORS.put("wait", PointerIcon.TYPE_WAIT);
    }

    private final View view;

    public CursorHandler(View view) {
        this.view = view;
    }

    /** Unknown kinds show the basic arrow. */
    public void activateCursor(String kind) {
        // HashMap accepts a null key, so a null kind also gives null here and takes the arrow
        // fallback below.
        Integer type = CURSORS.get(kind);
        // The icon is looked up through the view's context on every call and is not cached.
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), type == null ? PointerIcon.TYPE_ARROW : type));
    }
}
