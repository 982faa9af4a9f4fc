package cameracore;

import java.util.concurrent.Executor;

/** Hands analysis images to the analyzer on its executor; keeps the last image it holds back. */
public final class AnalysisProcessor {
    public final Object analyzerLock = new Object();
    public AnalyzerWrapper analyzer;
    public Executor executor;
    public Object cachedImage;

    public void clearCache() {
        // Clears under analyzerLock, so it waits for any thread holding that lock.
        synchronized (analyzerLock) {
            cachedImage = null;
        }
    }
}
