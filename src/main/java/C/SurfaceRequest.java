package C;

import java.util.concurrent.atomic.AtomicBoolean;

/** A request for a surface; it is serviced once a surface is given or refused. */
public final class SurfaceRequest {
    private final AtomicBoolean serviced = new AtomicBoolean();

    public final boolean a() {
        return serviced.get();
    }

    /** Tells the requester that no surface will come; false when it was already serviced. */
    public final boolean d() {
        // Only the first caller gets true; compareAndSet keeps that so across threads.
        return serviced.compareAndSet(false, true);
    }
}
