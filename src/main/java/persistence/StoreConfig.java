/*
 * Holds a maximum event age in milliseconds, fixed at construction.
 */
package persistence;

public final class StoreConfig {
    public final long maxAgeMs;

    public StoreConfig(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }
}
