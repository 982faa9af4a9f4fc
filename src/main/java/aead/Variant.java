package aead;

/** How AES-EAX and AES-GCM keys prefix their ciphertexts. */
public enum Variant {
    EAX_TINK,
    EAX_CRUNCHY,
    /**
     * Ciphertexts of this variant carry no prefix, so keys need no id.
     */
    EAX_NO_PREFIX,
    GCM_TINK,
    GCM_CRUNCHY,
    GCM_NO_PREFIX
}
