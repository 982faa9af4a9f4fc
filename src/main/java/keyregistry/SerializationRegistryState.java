/*
 * Snapshot of registered parsers by index, and the registry replaces the whole snapshot on each
 * registration instead of editing this map.
 */
package keyregistry;

import java.util.HashMap;

/** The registered key parsers. */
public final class SerializationRegistryState {
    public final HashMap<ParserIndex, SerializationRegistry.KeyParser> keyParsers;

    SerializationRegistryState(HashMap<ParserIndex, SerializationRegistry.KeyParser> keyParsers) {
        this.keyParsers = keyParsers;
    }
}
