package keyregistry;

import tink.Key;

/** A key no parser is registered for, kept as its serialization. */
public final class LegacyProtoKey extends Key {
    /**
     * Parsed in PrimitiveRegistry.getPrimitive, once a parser for its type url is registered.
     */
    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }
}
