/*
 * Keys a parser lookup by a serialization class plus an identifier, with value equality, so an
 * index built fresh from equal parts finds the same map entry.
 */
package keyregistry;

import java.util.Objects;

/** Looks up a parser by serialization class and object identifier. */
public final class ParserIndex {
    private final Class serializationClass;
    private final Object identifier;

    public ParserIndex(Class serializationClass, Object identifier) {
        this.serializationClass = serializationClass;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object other) {
        // A match needs both fields equal by their own equals, and hashCode uses the same two
        // fields, which keeps equals and hashCode consistent.
        return other instanceof ParserIndex && serializationClass.equals(((ParserIndex) other).serializationClass)
                && identifier.equals(((ParserIndex) other).identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serializationClass, identifier);
    }
}
