package providers;

import android.content.Context;

import lifecycle.ProviderSingleton;

/** Kind 1: gives the process's camera provider for an initialized camera system, as a future. */
public final class ProviderFactory {
    public final Context context;
    public final int kind;

    public ProviderFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public Object create(Object value) {
        ProviderSingleton singleton = ProviderSingleton.instance;
        synchronized (singleton.lock) {
            // Only the first call creates the provider. Later calls reuse it under the same lock
            // and ignore their context and value.
            if (singleton.provider == null) singleton.provider = new S.ProcessCameraProviderImpl(context, value);
            // The future is already complete, so callbacks added to it run without waiting.
            return futures.FutureResult.immediate(singleton.provider);
        }
    }
}
