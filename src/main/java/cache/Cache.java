/*
 * Keeps one static raw HashMap that every user of this class shares.
 */
package cache;

import java.util.HashMap;

public final class Cache {
    public static final HashMap entries = new HashMap();
}
