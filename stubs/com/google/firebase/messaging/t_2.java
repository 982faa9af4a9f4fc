// Stand-in for a Firebase messaging holder used in several roles: a named message channel on a Flutter messenger (kind 1), a preview surface owner (kind 2).
package com.google.firebase.messaging;

import com.google.android.gms.internal.measurement.R1_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class t_2 {
    public static final Object f = StandardMessageCodec.INSTANCE;
    public final int a;
    // Channel: b = messenger, c = name, d = codec, e = task queue.
    // Surface owner: c = the instance registry, d = the renderer, e = the surface producer.
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public t_2(Object b, Object c, Object d, Object e, int kind) {
        this.a = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    /** Kind 2: creates the preview id with its rotation and the resolution registered as selectorId (640x480 without one). */
    public void z(Long id, Long rotation, Long selectorId) {
        cameraxbridge.InstanceManager registry = (cameraxbridge.InstanceManager) c;
        plugin.bridge.SurfaceResult selected = selectorId == null ? null : (plugin.bridge.SurfaceResult) registry.getInstance(selectorId);
        android.util.Size size = selected == null ? new android.util.Size(640, 480) : selected.size;
        registry.addDartCreatedInstance(id, new core.CameraInstance(rotation == null ? 0 : rotation.intValue(), size));
    }

    /** Kind 2: the preview's resolution as [width, height]. */
    public Object D(Long id) {
        core.CameraInstance instance = (core.CameraInstance) ((cameraxbridge.InstanceManager) c).getInstance(id);
        return java.util.Arrays.asList((long) instance.resolution.getWidth(), (long) instance.resolution.getHeight());
    }

    /** Sends message on this channel; callback (a channel.Reply, may be null) gets the decoded reply. */
    public void H(Object message, Object callback) {
        MessageCodec codec = (MessageCodec) d;
        ((BinaryMessenger) b).send((String) c, codec.encodeMessage(message),
                callback == null ? null : reply -> ((channel.Reply) callback).reply(codec.decodeMessage(reply)));
    }

    /** Sets handler (a channel.MessageHandler) to answer the messages of this channel; null removes it. */
    public void K(Object handler) {
        BinaryMessenger messenger = (BinaryMessenger) b;
        if (handler == null) {
            messenger.setMessageHandler((String) c, null);
            return;
        }
        MessageCodec codec = (MessageCodec) d;
        messenger.setMessageHandler((String) c, (message, reply) ->
                ((channel.MessageHandler) handler).handle(codec.decodeMessage(message), new R1_2(0, codec, reply)));
    }
}
