/*
 * UTF-8, used as the fallback charset.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharsetDefaults {
    public static final Charset FALLBACK = StandardCharsets.UTF_8;
}
