/*
 * Asks the bound measurement service for the app instance id and passes the result to third, or
 * null if the call fails. The constructor keeps only the three objects; it drops kind and the
 * boolean. first must be a ServiceConnector and second an AppInfo.
 */
package dispatch;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.T_2;

import measurement.AppInfo;
import measurement.MeasurementService;
import measurement.ServiceConnector;

/** A call to the bound measurement service; kind 14 asks for the app instance id. */
public final class ServiceCallRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;

    public ServiceCallRunnable(int kind, Object first, Object second, Object third, boolean unused) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        ServiceConnector connector = (ServiceConnector) first;
        // id starts as null so that the finally block hands null to third when the service is
        // missing or the remote call throws.
        String id = null;
        try {
            MeasurementService service = connector.service;
            if (service == null) {
                connector.logger().error.log("Failed to get app instance id");
                // This return still runs the finally block.
                return;
            }
            id = service.getAppInstanceId((AppInfo) second);
            // The connector is marked active only after the call succeeds.
            connector.markActive();
        } catch (RemoteException e) {
            connector.logger().error.logWithArg(e, "Failed to get app instance id");
        } finally {
            ((T_2) third).b(id);
        }
    }
}
