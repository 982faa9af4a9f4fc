/*
 * Names UTF-8 as the standard charset for callers to share.
 */
package charsets;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset STANDARD = StandardCharsets.UTF_8;
}
