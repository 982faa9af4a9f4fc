package T;

import C.B0_2;
import E.O0_2;

import app.runner.DispatchTask;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Records video: keeps the latest surface request and sets up a video encoder session for it. */
public final class G_2 {
    public final Executor d;
    public final H.k e;
    public final u_2 f;
    public final AtomicReference C = new AtomicReference(new e_2());
    public V.a_2 t;
    public B0_2 x;
    public O0_2 y;
    public N.h_2 Z;
    public Object i;

    public G_2(Executor executor, u_2 encoderFactory) {
        this.d = executor;
        this.e = new H.k(executor);
        this.f = encoderFactory;
        this.Z = new N.h_2(encoderFactory, e, executor);
    }

    /** The current value of an observable setting. */
    public static Object l(AtomicReference observable) {
        return observable.get();
    }

    /** Takes a surface request; with configure set, the video is set up for it on the sequential executor. */
    public final void h(B0_2 request, O0_2 timebase, boolean configure) {
        if (request.a()) {
            n9.l_2.B("Recorder", "Ignore the SurfaceRequest since it is already served.");
            return;
        }
        if (configure) e.execute(new DispatchTask(new E_2(this), request, timebase, 15));
    }
}
