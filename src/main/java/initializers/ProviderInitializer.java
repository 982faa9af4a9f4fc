package initializers;

import completer.Completer;
import completer.CompleterAttacher;
import core.ContextHolder;

/** Kind 18: initializes the camera system from the context holder and completes with it. */
public final class ProviderInitializer implements CompleterAttacher {
    public final Object owner;
    public final int kind;
    public final ContextHolder holder;

    public ProviderInitializer(Object owner, int kind, ContextHolder holder) {
        this.owner = owner;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // The future completes at once with the holder; the returned string is not the result.
        completer.set(holder);
        return "ProcessCameraProvider-initializeCameraX";
    }
}
