/*
 * Supplies a BaseChromeClient that holds no state and adds no behaviour of its own. Each override
 * calls getDelegate() again at the moment the callback arrives. Whatever that method returns then
 * receives the call, and any results or callbacks must be completed by the delegate. create is the
 * factory, and it returns the base type so callers depend only on BaseChromeClient.
 */
package app.oaid.webkit;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * Forwards every callback to the delegate returned by {@link #getDelegate()}.
 */
public class ChromeClientProxy extends BaseChromeClient {
    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static BaseChromeClient create() {
        return new ChromeClientProxy();
    }

    @Override
    public void onReceivedTitle(WebView view, String title, String url) {
        // No method here checks the delegate, so a null from getDelegate() makes any of these
        // calls throw NullPointerException.
        getDelegate().onReceivedTitle(view, title, url);
    }

    @Override
    public void onShowCustomView() {
        getDelegate().onShowCustomView();
    }

    @Override
    public void onHideCustomView() {
        getDelegate().onHideCustomView();
    }

    @Override
    public void onGeolocationRequest(WebView view, String origin, Handler.Callback callback) {
        // The Handler.Callback goes through unchanged, so the delegate alone decides whether and
        // when to answer the geolocation request.
        getDelegate().onGeolocationRequest(view, origin, callback);
    }

    @Override
    public void onJsAlert(WebView view, String url, String message, JsResult result) {
        // The proxy neither confirms nor cancels the JsResult, and the same holds for the
        // JsPromptResult in onJsPrompt; the delegate must resolve it.
        getDelegate().onJsAlert(view, url, message, result);
    }

    @Override
    public void onFileChooser(WebView view, String acceptType, String[] capture, Handler.Callback callback) {
        getDelegate().onFileChooser(view, acceptType, capture, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, Handler.Callback callback) {
        getDelegate().onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        getDelegate().onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        getDelegate().onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onCloseWindow(String message) {
        getDelegate().onCloseWindow(message);
    }

    @Override
    public void onJsLog(String tag, String log) {
        getDelegate().onJsLog(tag, log);
    }

    @Override
    public void onRequestPermissions(String[] permissions, String origin, String state) {
        getDelegate().onRequestPermissions(permissions, origin, state);
    }

    @Override
    public void attach(WebEventHolder webViewEventHandler, Activity activity) {
        // The event holder and activity are bound to the delegate, not to this proxy.
        getDelegate().attach(webViewEventHandler, activity);
    }
}
