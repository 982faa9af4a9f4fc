package Y7;

/** The web view client's channel api; a is the registrar it sends through. */
public final class WebViewClientChannelApi {
    public final b4.StreamSpecBuilder a;

    /**
     * Keeps the registrar that messages go out through.
     */
    public WebViewClientChannelApi(b4.StreamSpecBuilder registrar) {
        a = registrar;
    }
}
