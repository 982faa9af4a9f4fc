package keyregistry;

import java.util.HashMap;
import java.util.List;

/** The wrappers by primitive class and the primitive constructors by key class and primitive class. */
public final class PrimitiveRegistryState {
    /**
     * The registry replaces the whole state instead of changing these maps, so readers holding an
     * old state see a consistent pair.
     */
    public final HashMap<Class, PrimitiveWrapper> wrappers;
    public final HashMap<List<Class>, PrimitiveRegistry.PrimitiveConstructor> constructors;

    PrimitiveRegistryState(HashMap<Class, PrimitiveWrapper> wrappers, HashMap<List<Class>, PrimitiveRegistry.PrimitiveConstructor> constructors) {
        this.wrappers = wrappers;
        this.constructors = constructors;
    }
}
