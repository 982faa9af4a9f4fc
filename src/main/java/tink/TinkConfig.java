/*
 * Registers, once at class initialization, how keys of two AES types are parsed and used: parsers
 * keyed by type URL, Aead constructors keyed by key class, and one wrapper that combines a key
 * set's Aeads. The parsers build keys from raw key bytes and the output prefix type; the
 * constructors turn those keys into Tink's JCE Aeads; the wrapper adds and strips key prefixes.
 * Any code that reads ready forces the static block to run first, so registration happens before
 * that read.
 */
package tink;

import aead.AesEaxKey;
import aead.AesEaxParameters;
import aead.AesGcmKey;
import aead.AesGcmParameters;
import aead.ValueSet;
import aead.Variant;
import bytes.Bytes;
import camera.plugin.CameraHandler;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.AesEaxJce;
import com.google.crypto.tink.subtle.AesGcmJce;
import keyregistry.OutputPrefix;
import keyregistry.PrimitiveEntry;
import keyregistry.PrimitiveRegistry;
import keyregistry.PrimitiveWrapper;
import keyregistry.SerializationRegistry;
import secrets.SecretBytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers what the keys need: parsers for AES-GCM and AES-EAX keys (the key data value is the
 * raw key; EAX keys use 16-byte IVs), their Aead primitives (Tink's AesGcmJce and AesEaxJce), and
 * the Aead wrapper. Reading ready runs the registration once.
 */
public final class TinkConfig {
    public static final String AES_GCM_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
    public static final String AES_EAX_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesEaxKey";
    /**
     * Set last in the static block; the JVM runs class initialization once, so the registrations
     * happen a single time and are complete before any reader of ready sees 1.
     */
    public static int ready;

    static {
        SerializationRegistry.GLOBAL.registerKeyParser(AES_GCM_TYPE_URL, serialization -> {
            // The key size comes from the value length: a 16-byte value gives a 16-byte AES key, a
            // 32-byte value a 32-byte key.
            byte[] value = serialization.value.data;
            // The key's output prefix type picks which of the three GCM variants the parameters
            // use.
            Variant variant = variant(serialization.outputPrefixType, Variant.GCM_TINK, Variant.GCM_CRUNCHY, Variant.GCM_NO_PREFIX);
            return new CameraHandler(new AesGcmParameters(value.length, variant), SecretBytes.copyFrom(value), serialization.idRequirement, 25).buildAesGcmKey();
        });
        SerializationRegistry.GLOBAL.registerKeyParser(AES_EAX_TYPE_URL, serialization -> {
            byte[] value = serialization.value.data;
            Variant variant = variant(serialization.outputPrefixType, Variant.EAX_TINK, Variant.EAX_CRUNCHY, Variant.EAX_NO_PREFIX);
            // Same as the GCM parser, but the parameters also fix the IV size at 16 bytes.
            return new CameraHandler(new AesEaxParameters(value.length, 16, variant), SecretBytes.copyFrom(value), serialization.idRequirement, 24).buildAesEaxKey();
        });
        // Each constructor takes the raw bytes out of the key's SecretBytes holder; the EAX one
        // also passes the IV size stored in the key's parameters.
        PrimitiveRegistry.GLOBAL.registerPrimitiveConstructor(AesGcmKey.class, Aead.class,
                key -> new AesGcmJce(((Bytes) ((AesGcmKey) key).keyBytes.bytes).data));
        PrimitiveRegistry.GLOBAL.registerPrimitiveConstructor(AesEaxKey.class, Aead.class,
                key -> new AesEaxJce(((Bytes) ((AesEaxKey) key).keyBytes.bytes).data, ((AesEaxKey) key).parameters.ivSizeBytes));
        PrimitiveRegistry.GLOBAL.registerWrapper(new AeadWrapper());
        ready = 1;
    }

    private TinkConfig() {}

    /**
     * LEGACY and CRUNCHY both map to the crunchy variant; any other type throws, and the exception
     * leaves the key parser, so parsing that key fails.
     */
    private static Variant variant(keysetproto.OutputPrefixType type, Variant tink, Variant crunchy, Variant raw) throws GeneralSecurityException {
        switch (type) {
            case TINK:
                return tink;
            case LEGACY:
            case CRUNCHY:
                return crunchy;
            case RAW:
                return raw;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + type);
        }
    }

    /** Encrypts with the primary and puts its prefix first; decrypts with the keys of the prefix, then the raw keys. */
    private static final class AeadWrapper implements PrimitiveWrapper {
        @Override
        public Class getPrimitiveClass() {
            return Aead.class;
        }

        @Override
        public Class getInputPrimitiveClass() {
            return Aead.class;
        }

        @Override
        public Object wrap(ValueSet set) {
            return new Aead() {
                @Override
                public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                    // The output is the primary's prefix followed by its ciphertext, e.g. a 5-byte
                    // prefix and 28-byte ciphertext give 33 bytes; an empty prefix leaves the
                    // ciphertext alone.
                    byte[] prefix = set.primary.outputPrefix.data;
                    byte[] ciphertext = ((Aead) set.primary.primitive).encrypt(plaintext, associatedData);
                    byte[] result = Arrays.copyOf(prefix, prefix.length + ciphertext.length);
                    System.arraycopy(ciphertext, 0, result, prefix.length, ciphertext.length);
                    return result;
                }

                @Override
                public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                    // Only inputs longer than five bytes try the prefixed path: the first five
                    // bytes select the entries and each decrypts the remaining bytes; a failing
                    // entry is skipped so the next can try.
                    if (ciphertext.length > 5) {
                        byte[] rest = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                        for (PrimitiveEntry entry : entries(Bytes.copyFrom(Arrays.copyOf(ciphertext, 5)))) {
                            try {
                                return ((Aead) entry.primitive).decrypt(rest, associatedData);
                            } catch (GeneralSecurityException e) {
                            }
                        }
                    }
                    // Then the entries stored under the empty prefix try the whole input, which
                    // covers keys whose ciphertexts carry no prefix.
                    for (PrimitiveEntry entry : entries(OutputPrefix.EMPTY)) {
                        try {
                            return ((Aead) entry.primitive).decrypt(ciphertext, associatedData);
                        } catch (GeneralSecurityException e) {
                        }
                    }
                    // Reached only when no entry under either prefix decrypted the input.
                    throw new GeneralSecurityException("decryption failed");
                }

                private List<PrimitiveEntry> entries(Bytes prefix) {
                    // A prefix with no entries yields an empty list, so the caller's loop simply
                    // falls through.
                    List<PrimitiveEntry> entries = (List<PrimitiveEntry>) set.primitives.get(prefix);
                    return entries == null ? Collections.emptyList() : entries;
                }
            };
        }
    }
}
