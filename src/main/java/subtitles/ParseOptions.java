/*
 * Options for parsing subtitle samples; this type declares no fields.
 */
package subtitles;

public final class ParseOptions {
}
