package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Content for an audio message.
 */
public final class AudioContent extends Content {

    @SerializedName("type")
    private final String type;

    @SerializedName("url")
    private final String url;

    /**
     * Serialized under "duration" as a plain int; a missing JSON value deserializes to 0.
     */
    @SerializedName("duration")
    private final int duration;

    /**
     * Arguments are url, type, duration; nothing is validated, so a null url or type reaches the
     * non-null getters unchanged.
     */
    public AudioContent(String url, String type, int duration) {
        this.type = type;
        this.url = url;
        this.duration = duration;
    }

    /**
     * Audio duration.
     * @return Audio duration.
     */
    public int getDuration() {
        return duration;
    }

    /**
     * Audio type.
     * @see #getUrl()
     * @return Audio type.
     */
    @NonNull
    public String getType() {
        return type;
    }

    /**
     * Audio URL.
     * @see #getType()
     * @return Audio URL.
     */
    @NonNull
    public String getUrl() {
        return url;
    }

}
