/*
 * Shows a page in a WebView under a PPWebViewActionBar, with the URL and options read from intent
 * extras. onCreate inflates the layout, configures the WebView, styles the bar from
 * PassportSDKUtil settings and then calls loadPageUrl. When cookies are requested, loadPageUrl
 * first fetches them asynchronously, writes them for the URL's host on the UI thread and only then
 * loads the page. If the fetch fails or returns unsuccessful, the activity finishes with
 * RESULT_CANCELED. The bar's back button finishes with RESULT_OK, while the hardware back key
 * first walks back through the web history. The lifecycle overrides only wrap the super calls with
 * QAPM instrumentation.
 */
package com.sohu.passport.core.webview;

import passport.sdk.core.web.client.ActivityStackManager;
import passport.sdk.core.web.client.DaoSession;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.passport.R;
import com.sohu.passport.callback.RequestCallback;
import com.sohu.passport.core.api.ApiGetH5Cookies;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;

public class PPWebViewActivity extends Activity implements ActivityStackManager, PPWebViewActionBar.ActionBarListener {

    public WebView webView;
    public PPWebViewActionBar actionBar;

    public final void loadPageUrl() {
        final String url = getIntent().getStringExtra("PP_WEB_URL");
        // needGetCookie defaults to false when the extra is missing, which sends the call straight
        // to the plain loadUrl branch.
        final boolean needGetCookie = getIntent().getBooleanExtra("PP_WEB_NEED_COOKIES", false);
        if (needGetCookie) {
            String passport = getIntent().getStringExtra("PP_WEB_PASSPORT");
            final String token = getIntent().getStringExtra("PP_WEB_TOKEN");
            // The thread the callback runs on is not assumed, so both outcomes post their work to
            // the UI thread before touching the WebView or finishing.
            PassportSDKUtil.getInstance().requestH5Cookies(PPWebViewActivity.this, passport, token, new RequestCallback<ApiGetH5Cookies.PassportCookieData>() {
                @Override
                public void onSuccess(final ApiGetH5Cookies.PassportCookieData data) {
                    try {
                        // Read before posting and inside the try; if this or the posting throws,
                        // the exception is only printed and the activity stays open with nothing
                        // loaded.
                        final String gidInfo = PassportSDKUtil.getInstance().getGidInf(getApplicationContext());
                        PPWebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data.isSuccessful()) {
                                    // If the view is gone, this returns without loading a page or
                                    // finishing the activity.
                                    if (getWebView(PPWebViewActivity.this) == null) {
                                        return;
                                    }
                                    // Cookies are set for the URL's host followed by a slash, so
                                    // they apply to the host the page is loaded from.
                                    String domain = Uri.parse(url).getHost() + "/";
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        // setAcceptThirdPartyCookies exists only from API 21,
                                        // hence the version check.
                                        cookieManager.setAcceptThirdPartyCookies(PPWebViewActivity.getWebView(PPWebViewActivity.this), true);
                                    }
                                    // Each call sets one cookie: the token from the intent,
                                    // gidInfo from the SDK, and four values from the response
                                    // data.
                                    cookieManager.setCookie(domain, "sstoken=" + token + ";");
                                    cookieManager.setCookie(domain, "gidinf=" + gidInfo + "; ");
                                    cookieManager.setCookie(domain, "ppinf=" + data.getData().ppinf + "; ");
                                    cookieManager.setCookie(domain, "ppok=" + data.getData().ppok + "; ");
                                    cookieManager.setCookie(domain, "pprdig=" + data.getData().pprdig + "; ");
                                    cookieManager.setCookie(domain, "ppsmu=" + data.getData().ppsmu + "; ");
                                    cookieManager.setCookie(domain, "jumpCenter=false; ");
                                    // The page loads only after every cookie is set, so the first
                                    // request already carries them.
                                    getWebView(PPWebViewActivity.this).loadUrl(url);
                                } else {
                                    setResult(Activity.RESULT_CANCELED);
                                    finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    PPWebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    });
                }
            });
        } else {
            webView.loadUrl(url);
        }
    }

    public static WebView getWebView(PPWebViewActivity activity) {
        // Static accessor used by the anonymous Runnable to reach the activity's webView field.
        return activity.webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        QAPMTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must contain both ids below; otherwise findViewById returns null and the next
        // settings call throws.
        setContentView(R.layout.pp_sdk_webview);
        actionBar = (PPWebViewActionBar) findViewById(R.id.pp_sdk_webview_actionbar);
        webView = (WebView) findViewById(R.id.pp_sdk_webview_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许通过js打开新的窗口
        webSettings.setLoadWithOverviewMode(true);// 将页面调整到适合webview的大小
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, http resources inside an https page are blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        actionBar.setActionBarActionListener(this);
        // The WebChromeClient gets this activity as its constructor argument.
        webView.setWebChromeClient(new DaoSession(PPWebViewActivity.this));
        webView.setBackgroundColor(PassportSDKUtil.getInstance().getWebViewBackgroundColor());
        actionBar.setBackgroundColor(PassportSDKUtil.getInstance().getActionBarBackgroundColor());
        // Changes the bar's existing layout params in place, which exist because setContentView
        // has already attached the bar to its parent.
        actionBar.getLayoutParams().height = PassportSDKUtil.getInstance().getActionBarHeight();
        actionBar.applyStyle(PassportSDKUtil.getInstance().getBackIconResId(), PassportSDKUtil.getInstance().getTitleTextSize(), PassportSDKUtil.getInstance().getActionBarTintColor());
        actionBar.postInvalidate();

        // Runs after all settings and styling, so the first page load already uses them.
        loadPageUrl();
        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back key presses go back in the web history while there is one and are consumed;
        // otherwise the default Activity handling applies.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleChanged(String title) {
        // Null-safe; setTitle turns a null title into an empty string.
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onBack() {
        // Returns RESULT_OK, unlike the cookie failure paths that return RESULT_CANCELED, so the
        // caller can tell a user exit from a failed cookie setup.
        setResult(Activity.RESULT_OK);
        finish();
    }
    @Override
    protected void onRestart() {
        // The begin call runs before super and the end call after it, so the measured span covers
        // the framework's restart work.
        QAPMAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Only the stop is reported; unlike the other callbacks, there is no matching end call.
        QAPMApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
