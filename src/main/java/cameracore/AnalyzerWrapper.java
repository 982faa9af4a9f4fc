package cameracore;

/** Wraps the analyzer the processor hands images to. */
public final class AnalyzerWrapper {
    public final Analyzer analyzer;

    /**
     * The wrapped analyzer is fixed at construction and never replaced.
     */
    public AnalyzerWrapper(Analyzer analyzer) {
        this.analyzer = analyzer;
    }
}
