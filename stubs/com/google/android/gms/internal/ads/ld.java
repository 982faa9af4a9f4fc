// Stand-in for the ads SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ld implements Executor {
    public final Executor a;

    public ld(Executor a) {
        this.a = a;
    }

    @Override
    public void execute(Runnable runnable) {
        a.execute(runnable);
    }
}
