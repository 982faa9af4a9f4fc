/*
 * Builds a one-line text summary of a keyset: its primary key id, then the type URL, status, key
 * id and output prefix type of each key, leaving out key material.
 */
package tink;

import keysetproto.Keyset;
import keysetproto.KeysetKey;

/** Describes a keyset without its key material. */
public final class KeysetInfos {
    public static int ready = 1;

    private KeysetInfos() {}

    public static String describe(Keyset keyset) {
        StringBuilder text = new StringBuilder("primary_key_id: ").append(keyset.getPrimaryKeyId());
        for (KeysetKey key : keyset.getKeyList()) {
            // A key without key data prints an empty type URL; each key adds one ", key_info { ...
            // }" block in list order.
            text.append(", key_info { type_url: ").append(key.hasKeyData() ? key.getKeyData().getTypeUrl() : "")
                    .append(", status: ").append(key.getStatus())
                    .append(", key_id: ").append(key.getKeyId())
                    .append(", output_prefix_type: ").append(key.getOutputPrefixType()).append(" }");
        }
        return text.toString();
    }
}
