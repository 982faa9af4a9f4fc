package R0;

import java.util.concurrent.ThreadPoolExecutor;

/** Hands a font load's outcome to the listener, then shuts the load's pool down. */
public final class PoolShutdownFontLoadCallback extends D4.FontLoadCallback {
    private final D4.FontLoadCallback a;
    private final ThreadPoolExecutor b;

    public PoolShutdownFontLoadCallback(D4.FontLoadCallback listener, ThreadPoolExecutor executor) {
        a = listener;
        b = executor;
    }

    @Override
    public void y(Object font) {
        try {
            a.y(font);
        } finally {
            // The pool shuts down even if the listener throws; tasks already queued still run.
            b.shutdown();
        }
    }

    @Override
    public void z(Throwable t) {
        try {
            a.z(t);
        } finally {
            b.shutdown();
        }
    }
}
