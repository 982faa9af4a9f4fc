package transport;

import priority.Priority;

/** Where events go: a backend, its extras (may be null) and a priority. */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        // The array is kept as given, not copied, so later changes by the caller show here.
        this.extras = extras;
        this.priority = priority;
    }
}
