// Stand-in for the Flutter engine's TextureRegistry: surfaces the engine draws from, by id.
package io.flutter.view;

public interface TextureRegistry {
    interface SurfaceProducer {
        long id();

        void setSize(int width, int height);

        int getWidth();

        int getHeight();

        boolean handlesCropAndRotation();

        void release();
    }
}
