package plugin.bridge;

/** An error code and its description. */
public final class ErrorDetails {
    /**
     * No constructor; both fields start null and can be changed.
     */
    public String code;
    public String description;
}
