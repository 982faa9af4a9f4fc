package cameraxbridge;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Pairs the objects both sides of the bridge know with ids. Dart-created ids come from Dart;
 * host-created ids count up from 65536. A strong reference keeps an instance until Dart removes
 * it; once only the weak one is left and the instance is collected, its id is released.
 */
public class InstanceManager {
    /**
     * First host-created id; later ones count up by one from it.
     */
    private static final long MIN_HOST_CREATED_IDENTIFIER = 65536;
    /**
     * Keys compare with equals, so two equal instances share one id; weak keys still let an
     * instance be collected.
     */
    private final WeakHashMap<Object, Long> identifiers = new WeakHashMap<>();
    private final HashMap<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    private final HashMap<Long, Object> strongInstances = new HashMap<>();
    /**
     * Maps a queued reference back to its id, since the referent is gone by the time it is queued.
     */
    private final HashMap<WeakReference<Object>, Long> weakReferencesToIdentifiers = new HashMap<>();
    private final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    private long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;
    public long clearFinalizedInterval = 3000L;

    public Object getInstance(long identifier) {
        WeakReference<Object> instance = weakInstances.get(identifier);
        // null for an unknown id, and for one whose instance was already collected.
        return instance == null ? null : instance.get();
    }

    public boolean containsInstance(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** The instance's id; the instance is held strongly again until Dart removes it. */
    public Long getIdentifierForStrongReference(Object instance) {
        Long identifier = identifiers.get(instance);
        // An unknown instance gives null and pins nothing.
        if (identifier != null) strongInstances.put(identifier, instance);
        return identifier;
    }

    public void addDartCreatedInstance(long identifier, Object instance) {
        // For example, -1 is refused, as is an id still mapped, even one whose instance was
        // collected but not yet released.
        if (identifier < 0 || weakInstances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier is invalid or already in use: " + identifier);
        }
        add(instance, identifier);
    }

    public long addHostCreatedInstance(Object instance) {
        // Checked by equals, as in the WeakHashMap.
        if (containsInstance(instance)) {
            throw new IllegalArgumentException("Instance of " + instance.getClass() + " has already been added.");
        }
        // Ids only count up; a released id is never handed out again.
        long identifier = nextIdentifier++;
        add(instance, identifier);
        return identifier;
    }

    /** Forgets the ids of the instances that were collected. */
    public void releaseAllFinalizedInstances() {
        WeakReference<Object> reference;
        // Drains only what is queued now; references enqueued later wait for the next call.
        while ((reference = (WeakReference<Object>) referenceQueue.poll()) != null) {
            Long identifier = weakReferencesToIdentifiers.remove(reference);
            if (identifier != null) {
                weakInstances.remove(identifier);
                strongInstances.remove(identifier);
            }
        }
    }

    private void add(Object instance, long identifier) {
        // Registered with referenceQueue, so collection makes the reference show up for
        // releaseAllFinalizedInstances.
        WeakReference<Object> reference = new WeakReference<>(instance, referenceQueue);
        identifiers.put(instance, identifier);
        weakInstances.put(identifier, reference);
        weakReferencesToIdentifiers.put(reference, identifier);
        // Starts strongly held, so a new instance cannot be collected until its strong entry is
        // dropped.
        strongInstances.put(identifier, instance);
    }
}
