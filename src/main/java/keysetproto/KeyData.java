package keysetproto;

import bytes.Bytes;

/** A key's type url, its value (the key material) and the kind of material. */
public final class KeyData {
    private final String typeUrl;
    private final Bytes value;
    private final KeyMaterialType keyMaterialType;

    /**
     * No checks: every field is kept as passed, null included.
     */
    public KeyData(String typeUrl, Bytes value, KeyMaterialType keyMaterialType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public Bytes getValue() {
        return value;
    }

    public KeyMaterialType getKeyMaterialType() {
        return keyMaterialType;
    }
}
