// Stand-in for the ads SDK's request ping: the named values sent with one ad request.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public final class Ek {
    public final HashMap<String, String> a = new HashMap<>();

    public synchronized void b(String key, String value) {
        a.put(key, value);
    }
}
