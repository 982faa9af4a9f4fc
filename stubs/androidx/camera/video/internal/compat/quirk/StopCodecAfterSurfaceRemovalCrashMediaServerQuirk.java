// Stand-in for androidx camera-video's quirk: devices whose media server crashes when a codec is flushed after its surface is removed.
package androidx.camera.video.internal.compat.quirk;

public final class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
    /** This stand-in knows no affected device. */
    public static boolean load() {
        return false;
    }
}
