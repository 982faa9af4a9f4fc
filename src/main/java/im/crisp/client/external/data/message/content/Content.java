package im.crisp.client.external.data.message.content;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import im.crisp.client.internal.content.FileContent;

import java.util.Arrays;
import java.util.List;

/**
 * Base class of message contents, written as JSON under their serialized names.
 */
public abstract class Content {

    private static final Gson GSON = new Gson();

    // The only classes a stored message may name for its content.
    private static final List<Class<? extends Content>> TYPES = Arrays.asList(
            AnimationContent.class, AudioContent.class, CarouselContent.class,
            FieldContent.class, PickerContent.class, FileContent.class);

    /**
     * @return {@code true} while the content still waits for something (e.g. a file upload).
     */
    public boolean isPending() {
        return false;
    }

    public String toJSON() {
        return GSON.toJson(this);
    }

    public static <T extends Content> T fromJSON(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Reads a content written by {@link #toJSON()} under the class name it had; an unknown name
     * gives {@code null}.
     */
    @Nullable
    public static Content fromJSON(String typeName, String json) {
        for (Class<? extends Content> type : TYPES) {
            if (type.getName().equals(typeName)) {
                return fromJSON(json, type);
            }
        }
        return null;
    }

}
