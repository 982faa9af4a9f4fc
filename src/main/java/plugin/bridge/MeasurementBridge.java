/*
 * Exposes a measurement host's connector field through a static accessor.
 */
package plugin.bridge;

import measurement.MeasurementHost;
import measurement.ServiceConnector;

public final class MeasurementBridge {

    public static ServiceConnector connectorOf(MeasurementHost host) {
        return host.connector;
    }
}
