// Stand-in for Play services' measurement service entry point: holds the app's measurement host.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost a;
}
