package cameracore;

import windowbackend.ConsumerRegistry;

/** The window backend: its registry lists the layout consumers of each activity. */
public final class SplitBackend {
    public final ConsumerRegistry registry;

    /**
     * The registry is fixed for the backend's lifetime.
     */
    public SplitBackend(ConsumerRegistry registry) {
        this.registry = registry;
    }
}
