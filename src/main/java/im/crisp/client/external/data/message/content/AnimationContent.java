package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Content for an animation message.
 */
public final class AnimationContent extends Content {

    @SerializedName("type")
    private final String type;

    @SerializedName("url")
    private final String url;

    /**
     * Arguments are url then type, the reverse of the field order; no value is checked, so the
     * getters can return null despite their annotations.
     */
    public AnimationContent(String url, String type) {
        this.type = type;
        this.url = url;
    }

    /**
     * Create a GIF animation content.
     * @return Animation content.
     */
    public static AnimationContent gif(String url) {
        // Fixes the MIME type so callers only supply the URL.
        return new AnimationContent(url, "image/gif");
    }

    /**
     * Animation type, {@code 'image/gif'} when created with {@link #gif(String)}.
     * @see #gif(String)
     * @return Animation type.
     */
    @NonNull
    public String getType() {
        return type;
    }

    /**
     * Animation URL.
     * @return Animation URL.
     */
    @NonNull
    public String getUrl() {
        return url;
    }

}
