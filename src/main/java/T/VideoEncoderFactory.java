/*
 * One method builds an encoder from a surface request, timebase, media spec and profiles, and
 * returns it untyped.
 */
package T;

import java.util.concurrent.Executor;

/** Makes video encoders. */
public interface VideoEncoderFactory {
    Object a(Executor executor, C.SurfaceRequest request, E.Timebase timebase, RecordingMediaSpec mediaSpec, V.ResolvedEncoderProfiles profiles);
}
