package R0;

/** Emoji config whose font comes from a font provider; a loads it. */
public final class FontRequestEmojiConfig {
    public final EmojiFontLoader a;

    public FontRequestEmojiConfig(EmojiFontLoader loader) {
        // The loader is kept as given; loading starts only when its a() is called.
        a = loader;
    }
}
