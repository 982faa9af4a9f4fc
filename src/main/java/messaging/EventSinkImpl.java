package messaging;

import camera.plugin.CameraHandler;

import java.util.concurrent.atomic.AtomicReference;

/** Sends events on the stream of a kind-8 handler while it is the active sink. */
public final class EventSinkImpl {
    private final CameraHandler streamHandler;

    public EventSinkImpl(CameraHandler streamHandler) {
        this.streamHandler = streamHandler;
    }

    public void success(Object event) {
        if (((AtomicReference) streamHandler.second).get() != this) {
            return;
        }
        CameraHandler channel = (CameraHandler) streamHandler.third;
        ((BinaryMessenger) channel.first).send((String) channel.second, ((MethodCodec) channel.third).encodeSuccessEnvelope(event), null);
    }
}
