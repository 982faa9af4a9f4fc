package Q6;

import java.util.concurrent.Executor;

/** Holds an app's remote configs; a() is the default one. */
public final class RemoteConfigComponent {
    private final Executor a;
    private RemoteConfigInstance b;

    public RemoteConfigComponent(Executor executor) {
        a = executor;
    }

    /**
     * Synchronized so concurrent first calls share one instance instead of creating two.
     */
    public synchronized RemoteConfigInstance a() {
        if (b == null) b = new RemoteConfigInstance(a);
        return b;
    }
}
