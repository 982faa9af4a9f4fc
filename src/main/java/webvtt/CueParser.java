/*
 * Parses pieces of WebVTT: a header line pattern, a settings reader that fills a CueInfoBuilder,
 * and a cue text cleaner. Percentage values become fractions through percentage, and a
 * NumberFormatException skips only the one setting it came from.
 */
package webvtt;

import java.util.List;
import java.util.regex.Pattern;

public final class CueParser {
    /**
     * Matches a WEBVTT first line, optionally after a byte-order mark, and optionally followed by
     * a space or tab and any further text.
     */
    public static final Pattern HEADER_PATTERN = Pattern.compile("^\uFEFF?WEBVTT((\u0020|\t).*)?$");

    /** Reads "name:value" settings such as "line:0 position:10% size:50% align:start". */
    public static void parseCueSettings(String settings, CueInfoBuilder builder) {
        for (String setting : settings.trim().split("\\s+")) {
            int colon = setting.indexOf(':');
            // Tokens without a colon, such as a stray word, are ignored.
            if (colon == -1) {
                continue;
            }
            String name = setting.substring(0, colon);
            String value = setting.substring(colon + 1);
            try {
                switch (name) {
                    case "line":
                        // A value ending in % becomes a fraction, so "10%" gives 0.1; otherwise
                        // the number before any comma is read, so "0,start" gives 0.0.
                        builder.line = value.endsWith("%") ? percentage(value) : Float.parseFloat(value.split(",")[0]);
                        break;
                    case "position":
                        // Position must be a percentage: "10%,line-left" gives 0.1, while "10"
                        // throws and leaves the earlier position.
                        builder.position = percentage(value.split(",")[0]);
                        break;
                    case "size":
                        builder.size = percentage(value);
                        break;
                    case "align":
                        builder.align = value;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // A malformed value leaves that setting unset.
            }
        }
    }

    /** The cue text with tags removed and character references decoded. */
    public static CharSequence parseCueText(String id, String text, List styles) {
        // Tags are stripped before entities are decoded, and &amp; is decoded last, so "&amp;lt;"
        // ends as "&lt;" and not "<".
        return text.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&nbsp;", "\u00A0").replace("&amp;", "&");
    }

    private static float percentage(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException("Percentages must end with %");
        }
        // For example, "50%" becomes 50 / 100 = 0.5.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100.0f;
    }
}
