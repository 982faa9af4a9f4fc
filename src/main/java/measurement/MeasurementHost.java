/*
 * Creates the scheduler, log and service connector for one process context, and the constructor
 * initializes the log and connector.
 */
package measurement;

import android.content.Context;

/** Holds the measurement components of one app process. */
public class MeasurementHost implements base.HostBase {
    public final Context context;
    public final MeasurementScheduler scheduler = new MeasurementScheduler();
    public final ServiceLog log = new ServiceLog(this);
    public final ServiceConnector connector = new ServiceConnector(this);

    public MeasurementHost(Context context) {
        this.context = context;
        // Field initializers have run before this body, so both components exist here, and
        // initialize marks them usable.
        log.initialize();
        connector.initialize();
    }

    @Override
    public ServiceLog getLog() {
        return log;
    }
}
