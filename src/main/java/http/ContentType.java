package http;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A media type such as "application/json; charset=utf-8". */
public final class ContentType {
    /**
     * Finds the charset parameter, quoted or not: text/html; Charset="utf-8" gives UTF-8.
     */
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);

    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    /** The named charset, or defaultValue when none is named or it is unknown. */
    public Charset charset(Charset defaultValue) {
        Matcher matcher = CHARSET.matcher(value);
        try {
            return matcher.find() ? Charset.forName(matcher.group(1)) : defaultValue;
        } catch (IllegalArgumentException e) {
            // Illegal and unsupported charset names both throw IllegalArgumentException
            // subclasses.
            return defaultValue;
        }
    }
}
