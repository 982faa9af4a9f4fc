/*
 * Lists the states a keyset key can be in, unknown first.
 */
package keysetproto;

public enum KeyStatusType {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
