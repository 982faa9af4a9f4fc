/*
 * A callable whose kind selects the work; only kind 1 is handled, and any other kind throws.
 */
package Q6;

import java.util.concurrent.Callable;

/** A remote config task, chosen by kind; kind 1 replaces the defaults. */
public final class RemoteConfigTask implements Callable<Void> {
    private final RemoteConfigInstance a;
    private final int kind;
    private final RemoteConfigDefaults b;

    public RemoteConfigTask(RemoteConfigInstance config, int kind, RemoteConfigDefaults defaults) {
        a = config;
        this.kind = kind;
        b = defaults;
    }

    @Override
    public Void call() {
        switch (kind) {
            case 1:
                // Clearing and refilling happen under the map's own lock, the same lock b() takes
                // to copy it, so a reader never sees the map half replaced.
                synchronized (a.c) {
                    a.c.clear();
                    a.c.putAll(b.a);
                }
                return null;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
