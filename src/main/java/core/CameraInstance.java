package core;

import android.util.Size;

import channel.SurfaceCallback;

import plugin.bridge.SizeMessage;

/** A preview of the camera: its target rotation and resolution, and the listener that gets its surface size. */
public class CameraInstance {
    public final int rotation;
    public final Size resolution;
    public SurfaceCallback listener;
    public boolean started;

    public CameraInstance(int rotation, Size resolution) {
        this.rotation = rotation;
        this.resolution = resolution;
    }

    public void setListener(SurfaceCallback listener) {
        this.listener = listener;
    }

    /** Surface.ROTATION_0 to ROTATION_270 are supported. */
    public boolean isSupported(int rotation) {
        // For example, 4 is refused; this checks the argument, not this preview's own rotation.
        return rotation >= 0 && rotation <= 3;
    }

    /** Starts the preview; the listener sizes its surface to the resolution. */
    public void start() {
        // Set even without a listener; a listener added afterwards is not told the size.
        started = true;
        if (listener != null) {
            SizeMessage size = new SizeMessage();
            size.width = (long) resolution.getWidth();
            size.height = (long) resolution.getHeight();
            // No id is passed; the size comes from resolution, not from the surface.
            listener.configure(null, size, (long) rotation);
        }
    }
}
