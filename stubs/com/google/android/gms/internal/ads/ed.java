// Stand-in for the ads SDK's overlay handle: c is the overlay it serves.
package com.google.android.gms.internal.ads;

public final class ed {
    public final Object c;

    public ed(Object c) {
        this.c = c;
    }
}
