package aead;

/** AES-EAX key size, IV size and variant. */
public final class AesEaxParameters {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final Variant variant;

    public AesEaxParameters(int keySizeBytes, int ivSizeBytes, Variant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.variant = variant;
    }

    /** Prefixed keys need an id. */
    public boolean hasIdRequirement() {
        // Only EAX_NO_PREFIX returns false; every other variant needs an id.
        return variant != Variant.EAX_NO_PREFIX;
    }
}
