package R0;

import java.util.concurrent.ThreadPoolExecutor;

/** Hands a font load's outcome to the listener, then shuts the load's pool down. */
public final class k extends D4.a_2 {
    private final D4.a_2 a;
    private final ThreadPoolExecutor b;

    public k(D4.a_2 listener, ThreadPoolExecutor executor) {
        a = listener;
        b = executor;
    }

    @Override
    public void y(Object font) {
        try {
            a.y(font);
        } finally {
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
