package channel;

import com.google.firebase.messaging.t_2;

import io.flutter.view.TextureRegistry.SurfaceProducer;

import plugin.bridge.SizeMessage;

/**
 * Sizes a preview's surface producer: kind 23 is the camera listener holding its producer (c);
 * other kinds size the producer the owner (b) holds now.
 */
public final class SurfaceCallback {
    public final int a;
    public final Object b;
    public final Object c;

    public SurfaceCallback(int kind, Object b, Object c, boolean unused) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** Sizes the surface to size; id and rotation are not needed by the producer. */
    public void configure(Long id, SizeMessage size, Long rotation) {
        // Kind 23 uses the producer captured at construction; other kinds read the owner's current
        // one on each call.
        SurfaceProducer producer = (SurfaceProducer) (a == 23 ? c : ((t_2) b).e);
        // Width and height are narrowed from long to int; a null field throws NullPointerException
        // on unboxing.
        producer.setSize(size.width.intValue(), size.height.intValue());
    }
}
