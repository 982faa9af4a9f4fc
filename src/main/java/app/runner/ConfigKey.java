package app.runner;

/** Key of one configuration option; keys compare by identity. */
public final class ConfigKey {
    public final String id;

    /**
     * No equals or hashCode: two keys with the same id are different keys.
     */
    public ConfigKey(String id) {
        this.id = id;
    }
}
