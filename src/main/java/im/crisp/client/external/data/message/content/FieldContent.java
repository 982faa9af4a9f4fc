/*
 * Holds a form-field message content that Gson maps to id, text, explain, value and required keys.
 * Instances come only from the nested Builder: its constructor takes the three fixed strings,
 * optional setters fill value and required, and build passes the builder to the private
 * constructor, which copies each field through the static extract helpers. After building, value
 * is the only field that can change, through setValue; everything else is fixed.
 */
package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Content for a field message.
 */
public final class FieldContent extends Content {

    @SerializedName("id")
    private final String id;

    @SerializedName("text")
    private final String text;

    @SerializedName("explain")
    private final String explain;

    /**
     * The only non-final field, so the prefilled value can be replaced after build; it starts as
     * the builder's value, which is null unless Builder.setValue was called.
     */
    @SerializedName("value")
    private String value;

    /**
     * False unless Builder.setRequired(true) was called, since the builder's primitive boolean
     * defaults to false.
     */
    @SerializedName("required")
    private final boolean required;

    /**
     * Private, so a FieldContent can only be made through Builder.build, which hands over the
     * builder whose current state is copied here.
     */
    private FieldContent(Builder builder) {
        this.id = Builder.extractId(builder);
        this.text = Builder.extractText(builder);
        this.explain = Builder.extractExplain(builder);
        this.value = Builder.extractValue(builder);
        this.required = Builder.extractRequired(builder);
    }

    /**
     * Explain text.
     * @return Explain text.
     */
    @NonNull
    public String getExplain() {
        return explain;
    }

    /**
     * Field Id.
     * @return Field Id.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Field name.
     * @return Field name.
     */
    @NonNull
    public String getText() {
        return text;
    }

    /**
     * Prefilled value.
     * @return Prefilled value.
     */
    @Nullable
    public String getValue() {
        return value;
    }

    /**
     * Set the field value.
     * @param value
     * Prefilled value.
     */
    public void setValue(@Nullable String value) {
        this.value = value;
    }

    /**
     * @return {@code true} if the Content is required.
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * {@link FieldContent}'s Builder.
     */
    public final static class Builder {

        private final String id;

        private final String text;

        private final String explain;

        private String value;

        private boolean required;

        public Builder(String id, String text, String explain) {
            this.id = id;
            this.text = text;
            this.explain = explain;
        }

        private static @NonNull String extractId(Builder builder) {
            return builder.id;
        }

        private static @NonNull String extractText(Builder builder) {
            return builder.text;
        }

        private static @NonNull String extractExplain(Builder builder) {
            return builder.explain;
        }

        private static @Nullable String extractValue(Builder builder) {
            return builder.value;
        }

        private static boolean extractRequired(Builder builder) {
            return builder.required;
        }

        @NonNull
        public FieldContent build() {
            // Each call creates a new FieldContent from the builder's state at that moment, so one
            // builder can produce several instances.
            return new FieldContent(this);
        }

        @NonNull
        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        @NonNull
        public Builder setValue(@Nullable String value) {
            this.value = value;
            return this;
        }

    }

}
