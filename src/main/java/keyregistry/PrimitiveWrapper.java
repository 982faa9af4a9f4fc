package keyregistry;

import aead.ValueSet;

import java.security.GeneralSecurityException;

/** Joins a set of primitives of one class into one primitive. */
public interface PrimitiveWrapper {
    /**
     * Wrappers are registered and looked up by this class.
     */
    Class getPrimitiveClass();

    Class getInputPrimitiveClass();

    Object wrap(ValueSet set) throws GeneralSecurityException;
}
