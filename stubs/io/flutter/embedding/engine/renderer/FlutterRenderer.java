// Stand-in for the Flutter engine's renderer: creates surface producers with counting ids.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
    private long nextId;

    /** A new surface producer; lifecycle 1 means it is reset while the app is in the background. */
    public TextureRegistry.SurfaceProducer c(int lifecycle) {
        long id = nextId++;
        return new TextureRegistry.SurfaceProducer() {
            int width;
            int height;
            boolean released;

            public long id() { return id; }

            public void setSize(int w, int h) { width = w; height = h; }

            public int getWidth() { return width; }

            public int getHeight() { return height; }

            public boolean handlesCropAndRotation() { return false; }

            public void release() {
                if (released) throw new IllegalStateException("Surface producer " + id + " was already released.");
                released = true;
            }
        };
    }
}
