/*
 * Holds the bound measurement service and the calls made before it is bound. enqueue runs a call
 * at once while service is set; otherwise it stores the call and starts a bind through reconnect.
 * flushQueue then runs the stored calls in the order they were added. The connection's connecting
 * flag stops reconnect from binding a second time while a bind is pending.
 */
package measurement;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;

/** Keeps the bound service and the calls waiting for it. */
public final class ServiceConnector extends MeasurementComponent {
    public MeasurementService service;
    /**
     * Milliseconds since boot at the last markActive call, so changes to the wall clock do not
     * affect it.
     */
    public long lastActive;
    public final ArrayList<Runnable> queue = new ArrayList<>();
    public final MeasurementConnection connection = new MeasurementConnection(this);

    public ServiceConnector(base.HostBase host) {
        super(host);
    }

    public ServiceLog logger() {
        return host.getLog();
    }

    public void checkOnWorkerThread() {
        scheduler().checkOnWorkerThread();
    }

    public boolean isConnected() {
        return service != null;
    }

    public AppInfo buildAppInfo(boolean forUpload) {
        return new AppInfo(((MeasurementHost) host).context.getPackageName(), forUpload);
    }

    /** Runs the call now when connected, else queues it and connects. */
    public void enqueue(Runnable call) {
        if (isConnected()) {
            call.run();
            return;
        }
        queue.add(call);
        reconnect();
    }

    public void markActive() {
        lastActive = SystemClock.elapsedRealtime();
    }

    public void flushQueue() {
        // Copies before clearing, so a call that enqueues again while it runs adds to the fresh
        // queue instead of changing the list being iterated.
        ArrayList<Runnable> calls = new ArrayList<>(queue);
        queue.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    public void reconnect() {
        // Repeated enqueues while unbound lead to a single bindService until connected or the flag
        // is reset.
        if (isConnected() || connection.connecting) {
            return;
        }
        connection.connecting = true;
        Context context = ((MeasurementHost) host).context;
        // setPackage limits which package can resolve this action.
        Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
