package cameracore;

import cameraimpl.ImageAnalysisConfig;

/** The image analysis use case: state 1 while an analyzer is active, 2 once inactive. */
public final class ImageAnalysis {
    public final Object analysisLock = new Object();
    public final AnalysisProcessor processor = new AnalysisProcessor();
    public final ImageAnalysisConfig config;
    public Analyzer subscribedAnalyzer;
    /**
     * 0 until the first notifyActive or notifyInactive call.
     */
    public int state;

    public ImageAnalysis(ImageAnalysisConfig config) {
        this.config = config;
    }

    public void notifyActive() {
        // Only the state changes; the analyzer and processor are left as they are.
        state = 1;
    }

    public void notifyInactive() {
        state = 2;
    }
}
