package cameracore;

import cameraimpl.MutableOptionsBundle;

/** Collects the options of a new ImageAnalysis. */
public final class ImageAnalysisBuilder {
    public final int kind;
    /**
     * Starts empty; each builder owns its own mutable options bundle.
     */
    public final MutableOptionsBundle config = new MutableOptionsBundle();

    public ImageAnalysisBuilder(int kind) {
        this.kind = kind;
    }
}
