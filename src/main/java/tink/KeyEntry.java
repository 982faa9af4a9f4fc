package tink;

/** The parsed key of one keyset entry. */
public final class KeyEntry {
    public final Key key;

    public KeyEntry(Key key) {
        this.key = key;
    }
}
