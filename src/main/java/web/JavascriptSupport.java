package web;

/**
 * The field is a boxed Boolean, so null can mean the probe has not run yet.
 */
public final class JavascriptSupport {
    /** Whether WebView.evaluateJavascript works here; null until probed. */
    public static Boolean evaluateSupported;
}
