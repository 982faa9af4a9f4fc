/*
 * Tests CameraHandler as a Tink keyset handle that builds AEAD primitives from a Keyset. It checks
 * each validation message for a malformed keyset, and the AES-GCM and AES-EAX key builders' checks
 * on key size, ID requirement and variant. The helper `key` makes a symmetric key entry with 16
 * bytes of material, and `error` collects the message a bad keyset produces.
 */
package camera.plugin;

import static org.junit.Assert.*;

import aead.*;
import bytes.Bytes;
import com.google.crypto.tink.Aead;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.*;
import keysetproto.*;
import org.junit.Test;
import secrets.SecretBytes;
import tink.KeyEntry;
import tink.TinkConfig;

public class CameraHandlerKeysTest {
    static KeysetKey key(String type, int id, KeyStatusType status, OutputPrefixType prefix) {
        return new KeysetKey(new KeyData(type, Bytes.copyFrom(new byte[16]), KeyMaterialType.SYMMETRIC), status, id, prefix);
    }

    /**
     * GCM has id 1 with a TINK prefix, and EAX has id 2 with no prefix.
     */
    static final KeysetKey GCM = key(TinkConfig.AES_GCM_TYPE_URL, 1, KeyStatusType.ENABLED, OutputPrefixType.TINK);
    static final KeysetKey EAX = key(TinkConfig.AES_EAX_TYPE_URL, 2, KeyStatusType.ENABLED, OutputPrefixType.RAW);

    /**
     * When entries is null it builds through fromKeyset, and otherwise through the constructor
     * with explicit entries. It returns the message of the GeneralSecurityException thrown
     * anywhere during construction or getPrimitive(Aead.class).
     */
    static String error(int primary, List<KeysetKey> keys, List<KeyEntry> entries) {
        Keyset keyset = new Keyset(primary, keys);
        return assertThrows(GeneralSecurityException.class,
                () -> (entries == null ? CameraHandler.fromKeyset(keyset) : new CameraHandler(keyset, entries)).getPrimitive(Aead.class)).getMessage();
    }

    @Test
    public void enabledPrimaryKeyGivesItsPrimitive() throws Exception {
        // Primary id 1 selects GCM, and a disabled key 3 in the same keyset does not stop the
        // build.
        Keyset keyset = new Keyset(1, Arrays.asList(GCM, EAX, key(TinkConfig.AES_GCM_TYPE_URL, 3, KeyStatusType.DISABLED, OutputPrefixType.TINK)));
        CameraHandler handler = CameraHandler.fromKeyset(keyset);
        Aead aead = (Aead) handler.getPrimitive(Aead.class);
        byte[] ciphertext = aead.encrypt("hi".getBytes(StandardCharsets.UTF_8), new byte[0]);
        // A TINK prefix is byte 1 followed by the key id as 4 big-endian bytes, so key 1 gives {1,
        // 0, 0, 0, 1}.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 1}, Arrays.copyOf(ciphertext, 5));
        assertEquals("hi", new String(aead.decrypt(ciphertext, new byte[0]), StandardCharsets.UTF_8));
        assertTrue(handler.toString().startsWith("primary_key_id: 1, key_info { type_url: " + TinkConfig.AES_GCM_TYPE_URL + ", status: ENABLED, key_id: 1"));
    }

    @Test
    public void keysetErrors() {
        // An empty keyset fails in fromKeyset itself, before any primitive is requested.
        assertThrows(GeneralSecurityException.class, () -> CameraHandler.fromKeyset(new Keyset(1, Collections.emptyList())));
        // A list holding one null entry still builds, but asking for String fails because no
        // wrapper exists for it.
        CameraHandler handler = new CameraHandler(new Keyset(1, Collections.singletonList(GCM)), Collections.singletonList(null));
        assertEquals("No wrapper found for java.lang.String", assertThrows(GeneralSecurityException.class, () -> handler.getPrimitive(String.class)).getMessage());
        assertEquals("key 4 has no key data", error(4, List.of(new KeysetKey(null, KeyStatusType.ENABLED, 4, OutputPrefixType.TINK)), List.of()));
        assertEquals("key 1 has unknown prefix", error(1, List.of(key("t", 1, KeyStatusType.ENABLED, OutputPrefixType.UNKNOWN_PREFIX)), List.of()));
        // Two copies of GCM both carry primary id 1, so the keyset has two primaries.
        assertEquals("keyset contains multiple primary keys", error(1, List.of(GCM, GCM), null));
        // The only key is DISABLED, so no ENABLED key remains.
        assertEquals("keyset must contain at least one ENABLED key", error(3, List.of(key("t", 3, KeyStatusType.DISABLED, OutputPrefixType.TINK)), null));
        // Primary id 9 matches no key.
        assertEquals("keyset doesn't contain a valid primary key", error(9, List.of(GCM), null));
        // The null entry at index 0 stands where the parsed GCM key would be.
        assertEquals("Key parsing of key with index 0 and type_url " + TinkConfig.AES_GCM_TYPE_URL + " failed, unable to get primitive",
                error(1, List.of(GCM), Collections.singletonList(null)));
        // An unregistered type URL cannot produce an Aead.
        assertTrue(error(5, List.of(key("type.googleapis.com/Other", 5, KeyStatusType.ENABLED, OutputPrefixType.TINK)), null)
                .startsWith("Unable to get primitive interface com.google.crypto.tink.Aead for key of type type.googleapis.com/Other"));
    }

    @Test
    public void keyBuildersCheckSizeIdAndVariant() throws Exception {
        SecretBytes bytes = SecretBytes.copyFrom(new byte[16]);
        AesGcmParameters tink = new AesGcmParameters(16, Variant.GCM_TINK);
        // GCM_TINK with id 5 gives prefix {1, 0, 0, 0, 5}, and EAX_CRUNCHY with id 6 gives {0, 0,
        // 0, 0, 6}.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 5}, new CameraHandler(tink, bytes, 5, 25).buildAesGcmKey().outputPrefix.data);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 6}, new CameraHandler(new AesEaxParameters(16, 16, Variant.EAX_CRUNCHY), bytes, 6, 24).buildAesEaxKey().outputPrefix.data);
        // The parameters ask for 32 bytes but the secret holds 16.
        assertEquals("Key size mismatch", assertThrows(GeneralSecurityException.class,
                () -> new CameraHandler(new AesGcmParameters(32, Variant.GCM_TINK), bytes, 5, 25).buildAesGcmKey()).getMessage());
        // A TINK variant needs an id, so a null id is rejected.
        assertEquals("Cannot create key without ID requirement with parameters with ID requirement",
                assertThrows(GeneralSecurityException.class, () -> new CameraHandler(tink, bytes, null, 25).buildAesGcmKey()).getMessage());
        // NO_PREFIX takes no id, so id 1 is rejected.
        assertEquals("Cannot create key with ID requirement with parameters without ID requirement", assertThrows(GeneralSecurityException.class,
                () -> new CameraHandler(new AesEaxParameters(16, 16, Variant.EAX_NO_PREFIX), bytes, 1, 24).buildAesEaxKey()).getMessage());
        // An EAX variant inside GCM parameters throws IllegalStateException rather than
        // GeneralSecurityException.
        assertThrows(IllegalStateException.class, () -> new CameraHandler(new AesGcmParameters(16, Variant.EAX_TINK), bytes, 1, 25).buildAesGcmKey());
        // Null key bytes are rejected.
        assertThrows(GeneralSecurityException.class, () -> new CameraHandler(tink, null, 1, 25).buildAesGcmKey());
    }
}
