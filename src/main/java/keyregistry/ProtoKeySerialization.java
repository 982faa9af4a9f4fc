/*
 * Carries one stored key: its type url, key bytes, material kind, prefix type and id requirement.
 * Construction goes through create and derives objectIdentifier as the UTF-8 bytes of the type
 * url. SerializationRegistry wraps that identifier in a ParserIndex to find the parser.
 */
package keyregistry;

import bytes.Bytes;
import keysetproto.KeyMaterialType;
import keysetproto.OutputPrefixType;

import java.nio.charset.StandardCharsets;

/** A key as stored; objectIdentifier (the type url's bytes) picks its parser. */
public final class ProtoKeySerialization {
    public final String typeUrl;
    public final Bytes value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;
    public final Bytes objectIdentifier;

    private ProtoKeySerialization(String typeUrl, Bytes value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
        // Computed once here, so typeUrl must be non-null or getBytes throws.
        this.objectIdentifier = Bytes.copyFrom(typeUrl.getBytes(StandardCharsets.UTF_8));
    }

    public static ProtoKeySerialization create(String typeUrl, Bytes value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        return new ProtoKeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
