/*
 * Declares one call that sends a named event with parameters and a string callback.
 */
package jsbridge;

import android.webkit.ValueCallback;

import java.util.Map;

public interface JsEventDispatcher {
    void dispatch(String event, Map params, ValueCallback<String> callback);
}
