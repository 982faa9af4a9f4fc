package windowbackend;

import java.util.concurrent.CopyOnWriteArrayList;

/** The registered window layout consumers. */
public final class ConsumerRegistry {
    /**
     * Copy-on-write allows iterating the list while consumers are added or removed.
     */
    public final CopyOnWriteArrayList<LayoutConsumer> consumers = new CopyOnWriteArrayList<>();
}
