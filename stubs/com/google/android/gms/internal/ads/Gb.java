// Stand-in for the ads SDK's exception reporter: logs and keeps what was reported.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public final class Gb {
    private static Gb instance;
    public final ArrayList<String> reported = new ArrayList<>();

    public static synchronized Gb a(Context context) {
        if (instance == null) {
            instance = new Gb();
        }
        return instance;
    }

    public void b(String where, Throwable t) {
        report(where, t);
    }

    public synchronized void report(String where, Throwable t) {
        Log.w("Ads", where, t);
        reported.add(where);
    }
}
