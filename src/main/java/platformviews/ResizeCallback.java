/*
 * Answers a resize call by sending success with a HashMap whose width and height keys hold the two
 * doubles given to onResized.
 */
package platformviews;

import java.util.HashMap;
import java.util.Map;

/** Answers a resize call with the new size. */
public final class ResizeCallback {
    public final Reply reply;
    public final int kind;

    public ResizeCallback(Reply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }

    public void onResized(double width, double height) {
        Map<String, Object> size = new HashMap<>();
        size.put("width", width);
        size.put("height", height);
        reply.success(size);
    }
}
