package adviews;

/** Holds an ad view's listener callback. */
public class AdViewHolder {
    /**
     * Stays null until a callback is assigned.
     */
    public ads.Callback callback;
}
