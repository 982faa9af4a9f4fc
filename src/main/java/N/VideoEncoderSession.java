/*
 * Holds the encoder factory, two executors, state c and several futures. c starts at 1, creating
 * the encoder sets it to 4, and a failed configure sets it to 5 and completes j.
 */
package N;

import java.util.concurrent.Executor;

/**
 * A video encoder session. States c: 1 not initialized, 2 initializing, 3 pending release, 4 ready,
 * 5 released.
 */
public final class VideoEncoderSession {
    public final T.VideoEncoderFactory a;
    public final Executor d;
    public final Executor e;
    public int c = 1;
    public Object h;
    public g0.SettableListenableFuture j;
    public g0.SettableListenableFuture k;
    public g0.SettableListenableFuture l;
    public g0.SettableListenableFuture m;

    public VideoEncoderSession(T.VideoEncoderFactory encoderFactory, H.SequentialExecutor sequentialExecutor, Executor executor) {
        this.a = encoderFactory;
        // The sequential executor goes to e and the plain one to d, the reverse of the parameter
        // order.
        this.e = sequentialExecutor;
        this.d = executor;
    }
}
