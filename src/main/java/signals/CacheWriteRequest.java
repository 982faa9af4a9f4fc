/*
 * Names one key to be written into a signal cache.
 */
package signals;

public final class CacheWriteRequest {
    public final SignalCache cache;
    public final String key;

    public CacheWriteRequest(SignalCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }
}
