/*
 * Immutable AES-GCM key value: its parameters, the secret key bytes, the ciphertext output prefix,
 * and an optional id.
 */
package aead;

import bytes.Bytes;
import secrets.SecretBytes;
import tink.Key;

/** An AES-GCM key with its ciphertext prefix. */
public final class AesGcmKey extends Key {
    public final AesGcmParameters parameters;
    public final SecretBytes keyBytes;
    public final Bytes outputPrefix;
    /**
     * Boxed Integer, so it may be null when the key carries no id.
     */
    public final Integer idRequirement;

    public AesGcmKey(AesGcmParameters parameters, SecretBytes keyBytes, Bytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
