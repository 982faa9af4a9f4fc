/*
 * Holds a recorder's executor, its video and audio encoder factories and its current media spec.
 * The spec is kept in an AtomicReference, so it can be read or replaced across threads without a
 * lock, and getValueOf reads it.
 */
package video;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Records video to the outputs of its pending recordings. */
public final class Recorder {
    public static final EncoderFactory DEFAULT_ENCODER_FACTORY = new EncoderFactory();
    public final Executor executor;
    public final AtomicReference<MediaSpec> mediaSpecSource;
    public final EncoderFactory videoEncoderFactory;
    public final EncoderFactory audioEncoderFactory;

    public Recorder(Executor executor, MediaSpec mediaSpec, EncoderFactory videoEncoderFactory, EncoderFactory audioEncoderFactory) {
        this.executor = executor;
        this.mediaSpecSource = new AtomicReference<>(mediaSpec);
        this.videoEncoderFactory = videoEncoderFactory;
        this.audioEncoderFactory = audioEncoderFactory;
    }

    /**
     * Returns whatever the reference holds at the moment of the call; the raw type means callers
     * must cast the result.
     */
    public static Object getValueOf(AtomicReference source) {
        return source.get();
    }
}
