/*
 * Process-wide singleton bundling shared ads services (the platform default clock, an app launcher
 * and an error reporter), all created when the class is initialized.
 */
package adsruntime;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.Gb;

import launch.AppLauncher;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final Clock clock = DefaultClock.getInstance();
    public final AppLauncher launcher = new AppLauncher();
    public final Gb errorReporter = Gb.a(null);
}
