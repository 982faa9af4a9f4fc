package messaging;

import camera.plugin.CameraHandler;

/** The sink a kind-8 handler installs for its stream while the stream is active. */
public final class EventSinkImpl {
    /**
     * Takes the handler whose stream this sink serves.
     */
    public EventSinkImpl(CameraHandler streamHandler) {
    }
}
