package tink;

/** A parsed key. */
public abstract class Key {
}
