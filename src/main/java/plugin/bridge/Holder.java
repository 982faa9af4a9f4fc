package plugin.bridge;

/** The instance registry as the bridge handlers look it up. */
public class Holder extends K7.ShortNamedInstanceManager {
    /**
     * Returns what the registry's getInstance gives for id.
     */
    public Object find(Long id) {
        return getInstance(id);
    }

    public void attach(Long id, Object instance) {
        addDartCreatedInstance(id, instance);
    }

    /**
     * Stored like attach, under the given id.
     */
    public void createSurface(long id, SurfaceResult surface) {
        addDartCreatedInstance(id, surface);
    }
}
