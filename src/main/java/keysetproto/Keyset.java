/*
 * Holds a keyset's keys in a list and the id of its primary key, with read accessors.
 */
package keysetproto;

import java.util.List;

/** Keys and the id of the primary one. */
public final class Keyset {
    private final int primaryKeyId;
    /**
     * Stored as given, and getKeyList returns this same list.
     */
    private final List<KeysetKey> keys;

    public Keyset(int primaryKeyId, List<KeysetKey> keys) {
        this.primaryKeyId = primaryKeyId;
        this.keys = keys;
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeysetKey> getKeyList() {
        return keys;
    }

    /**
     * Zero-based, and an out-of-range index throws from List.get.
     */
    public KeysetKey getKey(int index) {
        return keys.get(index);
    }
}
