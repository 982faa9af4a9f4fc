// Stand-in for androidx camera-video's quirk: devices whose media server crashes when a codec is flushed after its surface is removed.
package androidx.camera.video.internal.compat.quirk;

import android.os.Build;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
    /** Whether this device is one the quirk is known for: Motorola's "moto c". */
    public static boolean load() {
        return "motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL);
    }
}
