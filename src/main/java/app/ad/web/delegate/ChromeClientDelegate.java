/*
 * Acts as a pass-through WebChromeHandler: every overridden callback calls the same method on
 * getDelegate() with its arguments unchanged and adds no logic of its own. getDelegate() is called
 * again for each callback, so behavior follows whatever handler it returns at that moment.
 */
package app.ad.web.delegate;

import android.app.Activity;
import android.os.Handler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

/**
 * Forwards every chrome callback to the handler returned by getDelegate().
 */
public class ChromeClientDelegate extends WebChromeHandler {

    /**
     * Factory that returns a new instance typed as the base handler, so callers depend only on
     * WebChromeHandler.
     */
    public static WebChromeHandler create() {
        return new ChromeClientDelegate();
    }

    @Override
    public void onJsAlert(WebView view, String url, String message) {
        getDelegate().onJsAlert(view, url, message);
    }

    @Override
    public void onHideCustomView() {
        getDelegate().onHideCustomView();
    }

    @Override
    public void onCancelCustomView() {
        getDelegate().onCancelCustomView();
    }

    @Override
    public void onJsConfirm(WebView view, String url, Handler.Callback message) {
        // The Handler.Callback is handed over untouched; any answer sent back through it comes
        // from the delegate.
        getDelegate().onJsConfirm(view, url, message);
    }

    @Override
    public void onJsAlertResult(WebView view, String url, String message, JsResult confirmMsg) {
        getDelegate().onJsAlertResult(view, url, message, confirmMsg);
    }

    @Override
    public void onFileChooser(WebView view, String uri, String[] file, Handler.Callback message) {
        getDelegate().onFileChooser(view, uri, file, message);
    }

    @Override
    public void onGeolocationPermission(String origin, Handler.Callback callback) {
        getDelegate().onGeolocationPermission(origin, callback);
    }

    @Override
    public void onJsPrompt(WebView view, String uri, String message, String defaultValue, JsPromptResult result) {
        getDelegate().onJsPrompt(view, uri, message, defaultValue, result);
    }

    @Override
    public void onReceivedError(WebView view, int i, String s, String url) {
        // The integer code and the description string are forwarded in the order they were
        // received.
        getDelegate().onReceivedError(view, i, s, url);
    }

    @Override
    public void onReceivedTitle(String title) {
        getDelegate().onReceivedTitle(title);
    }

    @Override
    public void onSaveState(String action, String filename) {
        getDelegate().onSaveState(action, filename);
    }

    @Override
    public void onPermissionRequest(String[] resources, String mediaId, String mediaPath) {
        getDelegate().onPermissionRequest(resources, mediaId, mediaPath);
    }

    @Override
    public void onAttach(CustomViewHost host, Activity activity) {
        // Attachment also goes straight through, so the host and the activity reach the delegate
        // without being kept here.
        getDelegate().onAttach(host, activity);
    }
}
