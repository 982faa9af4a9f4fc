package Y7;

import android.webkit.WebViewClient;

/** A web view client that reports to Dart through its api (a). */
public class DartWebViewClient extends WebViewClient {
    public final WebViewClientChannelApi a;

    /**
     * Keeps the api that this client reports through.
     */
    public DartWebViewClient(WebViewClientChannelApi api) {
        a = api;
    }
}
