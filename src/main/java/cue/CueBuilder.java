/*
 * A mutable builder for Cue where line and position default to UNSET, size to 1 and align to
 * center.
 */
package cue;

public final class CueBuilder {
    /**
     * This is the most negative finite float, so it cannot be mistaken for a real coordinate.
     */
    public static final float UNSET = -Float.MAX_VALUE;

    public CharSequence text;
    public float line = UNSET;
    public float position = UNSET;
    public float size = 1.0f;
    public String align = "center";

    public Cue build() {
        return new Cue(text, line, position, size, align);
    }
}
