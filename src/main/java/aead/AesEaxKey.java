/*
 * Immutable AES-EAX key value: parameters, secret key bytes, the prefix written before each
 * ciphertext, and an optional id.
 */
package aead;

import bytes.Bytes;
import secrets.SecretBytes;
import tink.Key;

/** An AES-EAX key with its ciphertext prefix. */
public final class AesEaxKey extends Key {
    public final AesEaxParameters parameters;
    public final SecretBytes keyBytes;
    public final Bytes outputPrefix;
    /**
     * Boxed Integer, so a key can be built with no id at all.
     */
    public final Integer idRequirement;

    public AesEaxKey(AesEaxParameters parameters, SecretBytes keyBytes, Bytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
