package plugin.bridge;

/** A width and height as the channel carries them. */
public final class SizeMessage {
    /**
     * Boxed Longs, so either one may be null.
     */
    public Long width;
    public Long height;
}
