/*
 * Maps (key class, primitive class) pairs to constructors and primitive classes to wrappers, all
 * held in one state snapshot behind an AtomicReference. Registration is synchronized
 * copy-on-write: it copies the current maps, adds one entry and publishes a new state, so readers
 * take a snapshot without locking. getPrimitive first turns a LegacyProtoKey into a parsed key
 * through SerializationRegistry.GLOBAL, then looks up and calls the constructor for that key's
 * class.
 */
package keyregistry;

import tink.Key;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Makes primitives from keys and knows the wrappers that join them. */
public final class PrimitiveRegistry {
    /**
     * The shared registry instance.
     */
    public static final PrimitiveRegistry GLOBAL = new PrimitiveRegistry();
    /**
     * Starts with empty wrapper and constructor maps, and each register call replaces the whole
     * state instead of changing these maps.
     */
    public final AtomicReference<PrimitiveRegistryState> state = new AtomicReference<>(new PrimitiveRegistryState(new HashMap<>(), new HashMap<>()));

    /** Makes the primitive of one key. */
    public interface PrimitiveConstructor {
        Object create(Key key) throws GeneralSecurityException;
    }

    public synchronized void registerPrimitiveConstructor(Class keyClass, Class primitiveClass, PrimitiveConstructor constructor) {
        // Copying keeps readers that hold the old state from seeing it change, and a second
        // registration for the same pair replaces the earlier constructor.
        HashMap constructors = new HashMap<>(state.get().constructors);
        constructors.put(Arrays.asList(keyClass, primitiveClass), constructor);
        // State is read again for the wrappers, and because both register methods are
        // synchronized, no other registration can publish in between.
        state.set(new PrimitiveRegistryState(state.get().wrappers, constructors));
    }

    public synchronized void registerWrapper(PrimitiveWrapper wrapper) {
        HashMap<Class, PrimitiveWrapper> wrappers = new HashMap<>(state.get().wrappers);
        // Keyed by the class the wrapper produces, so a later wrapper for the same class replaces
        // the earlier one.
        wrappers.put(wrapper.getPrimitiveClass(), wrapper);
        state.set(new PrimitiveRegistryState(wrappers, state.get().constructors));
    }

    public Class getInputPrimitiveClass(Class wrappedClass) throws GeneralSecurityException {
        // Finds the wrapper by the class it produces and reports the class it takes as input.
        PrimitiveWrapper wrapper = state.get().wrappers.get(wrappedClass);
        if (wrapper == null) {
            throw new GeneralSecurityException("No input primitive class for " + wrappedClass + " available");
        }
        return wrapper.getInputPrimitiveClass();
    }

    /** A key kept as a LegacyProtoKey is parsed now, by the parser registered since. */
    public Object getPrimitive(Key key, Class primitiveClass) throws GeneralSecurityException {
        // Parsing at call time means a parser registered after the key was stored still applies,
        // and a parse failure propagates as GeneralSecurityException.
        if (key instanceof LegacyProtoKey) {
            key = SerializationRegistry.GLOBAL.parseKey(((LegacyProtoKey) key).serialization);
        }
        // The key's exact runtime class is used, so a subclass needs its own registration.
        PrimitiveConstructor constructor = state.get().constructors.get(Arrays.asList(key.getClass(), primitiveClass));
        if (constructor == null) {
            throw new GeneralSecurityException("No PrimitiveConstructor for " + key.getClass() + " and " + primitiveClass + " available");
        }
        return constructor.create(key);
    }
}
