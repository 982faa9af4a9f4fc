/*
 * Maps type urls to key parsers in a state snapshot behind an AtomicReference. registerKeyParser
 * copies the current map under the lock, adds the parser and publishes a new state. parseKey reads
 * the current snapshot without locking and passes the serialization to the matching parser.
 */
package keyregistry;

import bytes.Bytes;
import tink.Key;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Turns stored keys into keys, by the parser registered for their type url. */
public final class SerializationRegistry {
    public static final SerializationRegistry GLOBAL = new SerializationRegistry();
    public final AtomicReference<SerializationRegistryState> state = new AtomicReference<>(new SerializationRegistryState(new HashMap<>()));

    /** Parses one stored key. */
    public interface KeyParser {
        Key parse(ProtoKeySerialization serialization) throws GeneralSecurityException;
    }

    public synchronized void registerKeyParser(String typeUrl, KeyParser parser) {
        HashMap<ParserIndex, KeyParser> parsers = new HashMap<>(state.get().keyParsers);
        // The index uses the UTF-8 bytes of the type url, the same derivation as
        // ProtoKeySerialization.objectIdentifier, so both sides build equal indexes, and
        // registering a url again replaces its parser.
        parsers.put(new ParserIndex(ProtoKeySerialization.class, Bytes.copyFrom(typeUrl.getBytes(StandardCharsets.UTF_8))), parser);
        state.set(new SerializationRegistryState(parsers));
    }

    public Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        // The index is built from the stored object identifier, and a type url with no registered
        // parser throws below.
        KeyParser parser = state.get().keyParsers.get(new ParserIndex(ProtoKeySerialization.class, serialization.objectIdentifier));
        if (parser == null) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + serialization.typeUrl + " available");
        }
        return parser.parse(serialization);
    }
}
