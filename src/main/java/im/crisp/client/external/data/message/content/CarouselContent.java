package im.crisp.client.external.data.message.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content for a carousel message.
 */
public final class CarouselContent extends Content {

    @SerializedName("text")
    private final String text;

    @SerializedName("targets")
    private final List<Target> targets;

    /**
     * The list is stored as passed, not copied, so later changes by the caller show through
     * getTargets().
     */
    public CarouselContent(String text, List<Target> targets) {
        this.text = text;
        this.targets = targets;
    }

    /**
     * List of carousel {@link Target}s.
     * @return List of carousel {@link Target}s.
     */
    @NonNull
    public List<Target> getTargets() {
        return targets;
    }

    /**
     * Carousel text or description.
     * @return Carousel text or description.
     */
    @NonNull
    public String getText() {
        return text;
    }

    /**
     * Represents a single target of a carousel Content.
     */
    public static final class Target {

        @SerializedName("title")
        private final String title;

        @SerializedName("description")
        private final String description;

        @SerializedName("actions")
        private final List<Action> actions;

        @SerializedName("image")
        private final String image;

        /**
         * Copies every builder field at build time, so changing the builder afterwards does not
         * affect a built Target.
         */
        private Target(Builder builder) {
            this.title = Builder.extractTitle(builder);
            this.description = Builder.extractDescription(builder);
            this.actions = Builder.extractActions(builder);
            this.image = Builder.extractImage(builder);
        }

        /**
         * Target title.
         * @return Target title.
         */
        @NonNull
        public String getTitle() {
            return this.title;
        }

        /**
         * Target description.
         * @return Target description.
         */
        @NonNull
        public String getDescription() {
            return this.description;
        }

        /**
         * Target image URL.
         * @return Target image URL. Might be {@code null}.
         */
        @Nullable
        public String getImage() {
            return this.image;
        }

        /**
         * List of target {@link Action}.
         * @return List of target {@link Action}.
         */
        @NonNull
        public List<Action> getActions() {
            return this.actions;
        }

        /**
         * Carousel {@link Target}'s {@link Builder}.
         */
        public static final class Builder {

            private final String title;

            private final String description;

            private final List<Action> actions;

            private String image;

            /**
             * The image is optional and defaults to null until setImage is called; the other three
             * are required up front.
             */
            public Builder(@NonNull String title, @NonNull String description,
                           @NonNull List<Action> actions) {
                this.title = title;
                this.description = description;
                // Kept by reference; the built Target shares this same list.
                this.actions = actions;
            }

            /**
             * These static extractors let the private Target constructor read the builder's
             * private fields in one place.
             */
            private static @NonNull String extractTitle(Builder builder) {
                return builder.title;
            }

            private static @NonNull String extractDescription(Builder builder) {
                return builder.description;
            }

            private static @NonNull List<Action> extractActions(Builder builder) {
                return builder.actions;
            }

            private static @Nullable String extractImage(Builder builder) {
                return builder.image;
            }

            @NonNull
            public Target build() {
                // Each call makes a new Target, so one builder can produce several targets with
                // the same values.
                return new Target(this);
            }

            @NonNull
            public Builder setImage(@Nullable String image) {
                this.image = image;
                return this;
            }

        }

        /**
         * Represents an action CTA of a carousel Target.
         */
        public static final class Action {

            @SerializedName("label")
            private final String label;

            @SerializedName("url")
            private final String url;

            /**
             * Neither argument is checked, although both getters are annotated non-null.
             */
            public Action(String label, String url) {
                this.label = label;
                this.url = url;
            }

            /**
             * Action label.
             * @return Action label.
             */
            @NonNull
            public String getLabel() {
                return this.label;
            }

            /**
             * Action url.
             * @return Action url.
             */
            @NonNull
            public String getUrl() {
                return this.url;
            }

        }

    }

}
