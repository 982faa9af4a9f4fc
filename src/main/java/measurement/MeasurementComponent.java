/*
 * Base for measurement parts: it holds the host, records whether initialize has run and reaches
 * the host's scheduler.
 */
package measurement;

/** A part of the measurement host; usable once initialized. */
public class MeasurementComponent {
    public final base.HostBase host;
    public boolean initialized;

    public MeasurementComponent(base.HostBase host) {
        this.host = host;
    }

    public void initialize() {
        initialized = true;
    }

    /**
     * Throws IllegalStateException until initialize has been called.
     */
    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementScheduler scheduler() {
        // Casts the host, so it throws ClassCastException unless the host is a MeasurementHost.
        return ((MeasurementHost) host).scheduler;
    }
}
