package lifecycle;

import completer.ProviderFuture;

/** The one camera-system future and camera provider of the process, created under lock. */
public final class ProviderSingleton {
    public static final ProviderSingleton instance = new ProviderSingleton();
    public final Object lock = new Object();
    /**
     * Both fields are null until first created.
     */
    public ProviderFuture future;
    public S.ProcessCameraProviderImpl provider;
}
