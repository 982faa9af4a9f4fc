package Y;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;

import java.util.ArrayList;

/** The video quirks that apply to this device. */
public final class VideoDeviceQuirks {
    public static final VideoDeviceQuirks a_5 = new VideoDeviceQuirks();

    private final ArrayList<Object> quirks = new ArrayList<>();

    private VideoDeviceQuirks() {
        // Checked once, when the shared instance a_5 is built; later checks reuse that list.
        if (StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.load()) {
            quirks.add(new StopCodecAfterSurfaceRemovalCrashMediaServerQuirk());
        }
    }

    /** The quirk of the given class, or null when it doesn't apply. */
    public final Object g(Class type) {
        for (Object quirk : quirks) {
            // First match wins, and subclasses of type match too.
            if (type.isInstance(quirk)) return quirk;
        }
        return null;
    }
}
