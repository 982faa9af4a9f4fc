package engine;

/** A finished load whose resource is handed to each registered request. */
public final class ResourceJob {
    public final CallbackList callbacks = new CallbackList();
    public Object resource;
    public int pendingCallbacks;

    public ResourceJob(Object resource, int pendingCallbacks) {
        this.resource = resource;
        this.pendingCallbacks = pendingCallbacks;
    }

    /** When the last callback is done the job lets go of its resource. */
    public synchronized void decrementPending() {
        // Every decrement needs a pending count to match, so going below zero is an error.
        if (pendingCallbacks <= 0) {
            throw new IllegalStateException("Not yet referenced");
        }
        pendingCallbacks--;
        if (pendingCallbacks == 0) {
            // Only reaching zero clears resource; readers see null after that.
            resource = null;
        }
    }
}
