package video;

/** Makes the encoders of a recorder. */
public final class EncoderFactory {
}
