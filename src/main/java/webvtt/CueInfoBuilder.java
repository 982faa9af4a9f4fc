/*
 * Collects one WebVTT cue's text, line, position, size and alignment while its settings are
 * parsed, then copies them into a fresh CueBuilder.
 */
package webvtt;

import cue.CueBuilder;

/** The settings of one WebVTT cue as they are parsed. */
public final class CueInfoBuilder {
    public CharSequence text;
    /**
     * UNSET marks a line or position that no setting gave.
     */
    public float line = CueBuilder.UNSET;
    public float position = CueBuilder.UNSET;
    public float size = 1.0f;
    public String align = "center";

    public CueBuilder toCueBuilder() {
        CueBuilder builder = new CueBuilder();
        builder.text = text;
        builder.line = line;
        builder.position = position;
        builder.size = size;
        builder.align = align;
        return builder;
    }
}
