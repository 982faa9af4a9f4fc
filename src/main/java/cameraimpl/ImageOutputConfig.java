package cameraimpl;

/** The output options shared by the use cases. */
public final class ImageOutputConfig {
    public static final String OPTION_TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
    public static final String OPTION_RESOLUTION_SELECTOR = "camerax.core.imageOutput.resolutionSelector";

    private ImageOutputConfig() {}

    /** A target rotation must be one of the four Surface rotations, 0 to 3. */
    public static void validateConfig(ImageAnalysisConfig config) {
        // A missing rotation passes; a present one must be an Integer, or the cast throws
        // ClassCastException.
        Object rotation = config.config.options.get(OPTION_TARGET_ROTATION);
        // For example, 4 or -1 is refused, while 0 to 3 pass.
        if (rotation != null && ((Integer) rotation < 0 || (Integer) rotation > 3)) {
            throw new IllegalArgumentException("Invalid target rotation: " + rotation);
        }
    }
}
