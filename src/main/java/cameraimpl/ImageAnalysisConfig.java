package cameraimpl;

/** The options an ImageAnalysis is built from. */
public final class ImageAnalysisConfig {
    public final OptionsBundle config;

    /**
     * The bundle can only come from OptionsBundle.from, so its options are read-only.
     */
    public ImageAnalysisConfig(OptionsBundle config) {
        this.config = config;
    }
}
