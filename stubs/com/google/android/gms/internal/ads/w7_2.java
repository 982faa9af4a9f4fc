// Stand-in for the ads SDK's web view holder: c is the JS host.
package com.google.android.gms.internal.ads;

public final class w7_2 {
    public final Object c;

    public w7_2(Object c) {
        this.c = c;
    }
}
