// Stand-in for the Flutter engine's JNI bridge: semantics actions are encoded and handed to the native engine.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.view.AccessibilityAction;

import java.nio.ByteBuffer;

public class FlutterJNI {
    public void dispatchSemanticsAction(int nodeId, AccessibilityAction action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityAction action, Object args) {
        ByteBuffer encoded = null;
        int position = 0;
        if (args != null) {
            encoded = StandardMessageCodec.INSTANCE.encodeMessage(args);
            position = encoded.position();
        }
        nativeDispatchSemanticsAction(nodeId, action.value, encoded, position);
    }

    /** The engine side; the stand-in has no native engine behind it. */
    protected void nativeDispatchSemanticsAction(int nodeId, int action, ByteBuffer args, int argsPosition) {
    }
}
