/*
 * Holds an image request's lock, state verifier and expected resource class, and accepts a
 * delivered resource only when it is an instance of that class.
 */
package requests;

import com.bumptech.glide.util.pool.StateVerifier;

/** An image request waiting for a resource of transcodeClass. */
public final class ResourceRequest {
    public final Object lock = new Object();
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public final Class<?> transcodeClass;
    public Object resource;
    public int dataSource;

    public ResourceRequest(Class<?> transcodeClass) {
        this.transcodeClass = transcodeClass;
    }

    public void onResourceReady(Object received, int dataSource) {
        // A null resource also fails isInstance; for example, a Drawable request that receives a
        // Bitmap throws here and leaves resource and dataSource unchanged.
        if (!transcodeClass.isInstance(received)) {
            throw new IllegalStateException("Expected to receive an object of " + transcodeClass + " but instead got " + received);
        }
        resource = received;
        this.dataSource = dataSource;
    }
}
