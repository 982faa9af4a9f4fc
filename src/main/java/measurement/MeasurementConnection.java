/*
 * Receives service binding callbacks and turns each one into a TaskRunnable posted to the
 * measurement worker thread, so the work is queued on the single worker instead of running in the
 * callback.
 */
package measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.tasks.TaskRunnable;

/** Binding callbacks; each is handed to the worker thread. */
public final class MeasurementConnection implements ServiceConnection {
    public final ServiceConnector connector;
    public volatile boolean connecting;

    public MeasurementConnection(ServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Kind 9 carries the local interface found under the MeasurementService class name, which
        // queryLocalInterface returns as null for a remote binder.
        connector.scheduler().post(new TaskRunnable(9, this, binder.queryLocalInterface(MeasurementService.class.getName()), false));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Kind 10 carries the name of the disconnected component.
        connector.scheduler().post(new TaskRunnable(10, this, name, false));
    }
}
