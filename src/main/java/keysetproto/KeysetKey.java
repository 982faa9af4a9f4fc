/*
 * Holds one keyset entry, its key data, status, id and output prefix type, read through getters.
 */
package keysetproto;

/** One key of a keyset; its key data may be missing. */
public final class KeysetKey {
    /**
     * Null means the entry has no key data, so check hasKeyData before reading it.
     */
    private final KeyData keyData;
    private final KeyStatusType status;
    private final int keyId;
    private final OutputPrefixType outputPrefixType;

    public KeysetKey(KeyData keyData, KeyStatusType status, int keyId, OutputPrefixType outputPrefixType) {
        this.keyData = keyData;
        this.status = status;
        this.keyId = keyId;
        this.outputPrefixType = outputPrefixType;
    }

    /**
     * True only when key data was supplied, and getKeyData returns null otherwise.
     */
    public boolean hasKeyData() {
        return keyData != null;
    }

    public KeyData getKeyData() {
        return keyData;
    }

    public KeyStatusType getStatus() {
        return status;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
