package keysetproto;

/** How a key marks its ciphertexts: TINK 0x01 and the id, LEGACY/CRUNCHY 0x00 and the id, RAW nothing. */
public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
