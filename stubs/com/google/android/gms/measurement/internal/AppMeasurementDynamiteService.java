// Stand-in for Play services' measurement service entry point: hands calls to the app's measurement host.
package com.google.android.gms.measurement.internal;

import app.tasks.TaskRunnable;

import com.google.android.gms.internal.measurement.T_2;

import measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost a;

    public void getAppInstanceId(T_2 receiver) {
        a.scheduler.post(new TaskRunnable(6, this, receiver, false));
    }
}
