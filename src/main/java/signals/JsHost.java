package signals;

import android.webkit.ValueCallback;

import java.util.Map;

import jsbridge.JsEventDispatcher;

import org.json.JSONObject;

import web.ScriptWebView;

/** The web view that runs the ad's scripts; events reach its page as receiveEvent calls. */
public final class JsHost implements JsEventDispatcher {
    public final ScriptWebView webView;

    public JsHost(ScriptWebView webView) {
        this.webView = webView;
    }

    @Override
    public void dispatch(String event, Map params, ValueCallback<String> callback) {
        // quote escapes the event name so it stays one string literal. Example:
        // receiveEvent("load",{"k":1});. The callback receives the script's result.
        webView.evaluateJavascript("receiveEvent(" + JSONObject.quote(event) + "," + new JSONObject(params) + ");", callback);
    }
}
