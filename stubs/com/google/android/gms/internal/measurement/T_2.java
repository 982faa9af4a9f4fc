// Stand-in for Play services measurement's result receiver: takes one string answer from the service.
package com.google.android.gms.internal.measurement;

public interface T_2 {
    void b(String value);
}
