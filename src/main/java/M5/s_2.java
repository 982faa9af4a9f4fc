package M5;

import java.util.Map;

/** Hands map entries on. */
public final class s_2 {
    /** Puts the entry into the target. */
    public void M(N.n_2 target, Map.Entry entry) {
        target.put(entry.getKey(), entry.getValue());
    }
}
