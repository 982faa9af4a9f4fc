/*
 * Serves as the resolver of a completer future. It asks the session's factory for an encoder,
 * passing the session's executor d, the surface request, timebase, media spec and profiles. It
 * then marks the session ready (state 4) and completes the future with the encoder.
 */
package R6;

import java.util.function.Consumer;

/** Makes the session's video encoder for a surface request; the session is then ready. */
public final class VideoEncoderCreateAction implements Consumer<g0.SettableListenableFuture> {
    public final N.VideoEncoderSession a;
    public final C.SurfaceRequest b;
    public final E.Timebase c;
    public final V.ResolvedEncoderProfiles d;
    public final T.RecordingMediaSpec e;

    public VideoEncoderCreateAction(N.VideoEncoderSession session, C.SurfaceRequest request, E.Timebase timebase, V.ResolvedEncoderProfiles profiles, T.RecordingMediaSpec mediaSpec) {
        this.a = session;
        this.b = request;
        this.c = timebase;
        this.d = profiles;
        this.e = mediaSpec;
    }

    @Override
    public final void accept(g0.SettableListenableFuture completer) {
        // If the factory throws, the state stays as it was, and CompleterFutures.j fails the
        // future.
        Object encoder = a.a.a(a.d, b, c, e, d);
        a.c = 4;
        completer.b(encoder);
    }
}
