package Y7;

import android.webkit.WebViewClient;

/** A web view client that reports to Dart through its api (a). */
public class Q_2 extends WebViewClient {
    public final o_2 a;

    public Q_2(o_2 api) {
        a = api;
    }
}
