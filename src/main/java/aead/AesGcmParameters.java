package aead;

/** AES-GCM key size and variant; 12-byte IVs and 16-byte tags. */
public final class AesGcmParameters {
    public final int keySizeBytes;
    public final Variant variant;

    public AesGcmParameters(int keySizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Prefixed keys need an id. */
    public boolean hasIdRequirement() {
        // Only GCM_NO_PREFIX returns false; every other variant needs an id.
        return variant != Variant.GCM_NO_PREFIX;
    }
}
