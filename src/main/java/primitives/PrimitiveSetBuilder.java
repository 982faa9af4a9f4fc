/*
 * Groups keyset primitives by output prefix. add turns each key's prefix type into prefix bytes,
 * wraps the primitive with that prefix, the key's status and its id, and appends it to the list
 * for that prefix, recording the entry as primary when flagged. The second constructor leaves the
 * map null and serves only get, which builds a Scheduler from the provided context.
 */
package primitives;

import android.content.Context;

import bytes.Bytes;
import keyregistry.OutputPrefix;
import keyregistry.PrimitiveEntry;
import provider.ValueProvider;
import scheduling.Scheduler;
import keysetproto.KeysetKey;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the primitives of a keyset by output prefix; primitives is nulled once built. Made with
 * a context provider it instead provides the event runtime's scheduler.
 */
public final class PrimitiveSetBuilder implements ValueProvider {
    /**
     * Maps prefix bytes to a list of entries, because several keys can share a prefix; every RAW
     * key, for example, goes under the empty prefix.
     */
    public Object primitives;
    public Object annotations;
    public Object primary;
    public Object primitiveClass;
    private ValueProvider contextProvider;

    public PrimitiveSetBuilder(Class primitiveClass) {
        this.primitiveClass = primitiveClass;
        this.primitives = new HashMap();
    }

    public PrimitiveSetBuilder(ValueProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void add(Object primitive, KeysetKey key, boolean isPrimary) throws GeneralSecurityException {
        Bytes prefix;
        switch (key.getOutputPrefixType()) {
            case TINK:
                prefix = OutputPrefix.tink(key.getKeyId());
                break;
            case LEGACY:
            // CRUNCHY falls through to LEGACY, so both types produce the same prefix for a given
            // key id.
            case CRUNCHY:
                prefix = OutputPrefix.legacy(key.getKeyId());
                break;
            case RAW:
                prefix = OutputPrefix.EMPTY;
                break;
            default:
                // Any other prefix type fails the whole add before the map is touched.
                throw new GeneralSecurityException("unknown output prefix type");
        }
        PrimitiveEntry entry = new PrimitiveEntry(primitive, prefix, key.getStatus(), key.getKeyId());
        ((HashMap<Bytes, List<PrimitiveEntry>>) primitives).computeIfAbsent(prefix, unused -> new ArrayList<>()).add(entry);
        if (isPrimary) {
            // A later primary key replaces an earlier one.
            primary = entry;
        }
    }

    @Override
    public Object get() {
        // Needs the context-provider constructor; with the class-based one, contextProvider is
        // null.
        return new Scheduler((Context) contextProvider.get());
    }
}
