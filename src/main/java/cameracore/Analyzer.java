package cameracore;

/** Gets each image an ImageAnalysis takes. */
public interface Analyzer {
}
