/*
 * An immutable cue made of its text, line, position and size as floats, and an alignment name;
 * only code in its package can construct it, as CueBuilder does.
 */
package cue;

public final class Cue {
    public final CharSequence text;
    public final float line;
    public final float position;
    public final float size;
    public final String align;

    Cue(CharSequence text, float line, float position, float size, String align) {
        this.text = text;
        this.line = line;
        this.position = position;
        this.size = size;
        this.align = align;
    }
}
