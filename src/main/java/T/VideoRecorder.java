package T;

import C.SurfaceRequest;
import E.Timebase;

import app.runner.DispatchTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Records video: keeps the latest surface request and sets up a video encoder session for it. */
public final class VideoRecorder {
    public final Executor d;
    public final H.SequentialExecutor e;
    public final VideoEncoderFactory f;
    public final AtomicReference C = new AtomicReference(new RecordingMediaSpec());
    public V.ResolvedEncoderProfiles t;
    public SurfaceRequest x;
    public Timebase y;
    public N.VideoEncoderSession Z;
    public Object i;

    public VideoRecorder(Executor executor, VideoEncoderFactory encoderFactory) {
        this.d = executor;
        // Setup tasks go through e, which wraps the same executor d.
        this.e = new H.SequentialExecutor(executor);
        this.f = encoderFactory;
        // The session shares the factory and both executors with the recorder.
        this.Z = new N.VideoEncoderSession(encoderFactory, e, executor);
    }

    /** The current value of an observable setting. */
    public static Object l(AtomicReference observable) {
        // Only reads the reference; nothing is copied.
        return observable.get();
    }

    /** Takes a surface request; with configure set, the video is set up for it on the sequential executor. */
    public final void h(SurfaceRequest request, Timebase timebase, boolean configure) {
        // An already served request is only logged and dropped; nothing is set up for it.
        if (request.a()) {
            n9.CameraLogger.B("Recorder", "Ignore the SurfaceRequest since it is already served.");
            return;
        }
        // With configure false the request goes unused; otherwise setup runs later on e, not on
        // the caller's thread.
        if (configure) e.execute(new DispatchTask(new RecorderVideoSetup(this), request, timebase, 15));
    }
}
