package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content for a picker message.
 */
public final class PickerContent extends Content {

    @SerializedName("id")
    private final String id;

    @SerializedName("text")
    private final String text;

    @SerializedName("choices")
    private final List<Choice> choices;

    @SerializedName("required")
    private final boolean required;

    /**
     * Snapshot of the builder; the choices list is shared by reference, not copied.
     */
    private PickerContent(Builder builder) {
        this.id = Builder.extractId(builder);
        this.text = Builder.extractText(builder);
        this.choices = Builder.extractChoices(builder);
        this.required = Builder.extractRequired(builder);
    }

    /**
     * List of picker choices.
     * @return List of picker choices.
     */
    @NonNull
    public List<Choice> getChoices() {
        return choices;
    }

    /**
     * Picker Id.
     * @return Picker Id.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Picker title.
     * @return Picker title.
     */
    @NonNull
    public String getText() {
        return text;
    }

    /**
     * @return {@code true} if the Content is required.
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * Builder for PickerContent; id, text and choices are required, and required defaults to
     * false.
     */
    public final static class Builder {

        private final String id;

        private final String text;

        private final List<Choice> choices;

        private boolean required;

        public Builder(String id, String text, List<Choice> choices) {
            this.id = id;
            this.text = text;
            // Stored as given, so the list passed in is the one the built content returns.
            this.choices = choices;
        }

        private static boolean extractRequired(Builder builder) {
            return builder.required;
        }

        private static @NonNull String extractId(Builder builder) {
            return builder.id;
        }

        private static @NonNull String extractText(Builder builder) {
            return builder.text;
        }

        private static @NonNull List<Choice> extractChoices(Builder builder) {
            return builder.choices;
        }

        @NonNull
        public PickerContent build() {
            return new PickerContent(this);
        }

        @NonNull
        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

    }

    /**
     * Represents a single choice of a picker Content.
     */
    public static final class Choice {

        @SerializedName("value")
        private final String value;

        @SerializedName("label")
        private final String label;

        /**
         * Not final, unlike the other fields; no setter exists on Choice itself.
         */
        @SerializedName("selected")
        private boolean selected;

        @SerializedName("icon")
        private final String icon;

        @SerializedName("action")
        private final Action action;

        /**
         * Copies the builder state at build time; icon and action stay null unless their setters
         * were called.
         */
        private Choice(Builder builder) {
            this.value = Builder.extractValue(builder);
            this.label = Builder.extractLabel(builder);
            this.selected = Builder.extractSelected(builder);
            this.icon = Builder.extractIcon(builder);
            this.action = Builder.extractAction(builder);
        }

        /**
         * Action of the current choice.
         * @see Action
         * @see #getValue()
         * @return Choice action.
         */
        @Nullable
        public Action getAction() {
            return action;
        }

        /**
         * Choice icon URL.
         * Note : {@code null} when missing or empty.
         * @see #getValue()
         * @return Choice icon URL.
         */
        @Nullable
        public String getIcon() {
            // Treats an empty icon string the same as a missing one, so callers only need a null
            // check.
            return this.icon != null && !this.icon.isEmpty() ? this.icon : null;
        }

        /**
         * Choice label.
         * @see #getValue()
         * @see #getIcon()
         * @return Choice label.
         */
        @NonNull
        public String getLabel() {
            return label;
        }

        /**
         * Choice value.
         * @see #getAction()
         * @see #getLabel()
         * @see #getIcon()
         * @return Choice value.
         */
        @NonNull
        public String getValue() {
            return value;
        }

        /**
         * Whether or not the current choice is selected.
         * @return Is the current choice selected for the picker Content.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Value and label are required; selected defaults to false, and icon and action default to
         * null.
         */
        public final static class Builder {

            private final String value;

            private final String label;

            private boolean selected;

            private String icon;

            private Action action;

            public Builder(String value, String label) {
                this.value = value;
                this.label = label;
            }

            private static @NonNull String extractValue(Builder builder) {
                return builder.value;
            }

            private static @NonNull String extractLabel(Builder builder) {
                return builder.label;
            }

            private static boolean extractSelected(Builder builder) {
                return builder.selected;
            }

            private static @Nullable String extractIcon(Builder builder) {
                return builder.icon;
            }

            private static @Nullable Action extractAction(Builder builder) {
                return builder.action;
            }

            @NonNull
            public Choice build() {
                // Each build returns a new Choice, so the builder can be reused for similar
                // choices.
                return new Choice(this);
            }

            @NonNull
            public Builder setAction(@Nullable Action action) {
                this.action = action;
                return this;
            }

            @NonNull
            public Builder setIcon(@Nullable String icon) {
                this.icon = icon;
                return this;
            }

            @NonNull
            public Builder setSelected(boolean selected) {
                this.selected = selected;
                return this;
            }

        }

        /**
         * Represents an action CTA of a picker Choice.
         */
        public static final class Action {

            @SerializedName("type")
            private final Type type;

            @SerializedName("target")
            private final String target;

            /**
             * Neither argument is checked, although both getters are annotated non-null.
             */
            public Action(Type type, String target) {
                this.type = type;
                this.target = target;
            }

            /**
             * Action target.
             * @see #getType()
             * @return Action target.
             */
            @NonNull
            public String getTarget() {
                return target;
            }

            /**
             * Action type.
             * @see #getTarget()
             * @see Type
             * @return Action type.
             */
            @NonNull
            public Type getType() {
                return type;
            }

            /**
             * Action types.
             */
            public enum Type {

                /**
                 * Action type frame.
                 */
                @SerializedName("frame")
                FRAME,

                /**
                 * Action type link.
                 */
                @SerializedName("link")
                LINK

            }

        }

    }

}
