/*
 * Parses WebVTT sample bytes into an output sink and reports its type.
 */
package subtitles;

public interface SampleParser {
    void parseWebvttSamples(byte[] data, int offset, int length, ParseOptions parseOptions, media.Sink output);

    int getType();
}
