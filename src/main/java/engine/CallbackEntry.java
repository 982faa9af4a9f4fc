package engine;

import java.util.concurrent.Executor;

import requests.ResourceRequest;

/** A request registered on a job with the executor it is called on; equal by request. */
public final class CallbackEntry {
    public final ResourceRequest request;
    public final Executor executor;

    public CallbackEntry(ResourceRequest request, Executor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores the executor, so a request registered again with another executor
        // counts as the same entry.
        return o instanceof CallbackEntry && request.equals(((CallbackEntry) o).request);
    }

    @Override
    public int hashCode() {
        // Hashes by request alone, matching equals.
        return request.hashCode();
    }
}
