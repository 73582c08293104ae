/*
 * Shows a page in a WebView under a custom action bar whose colours, sizes and icon come from the
 * PassportSDKUtil singleton. onCreate builds the views and settings, then calls loadPage, which
 * reads the URL from the launching intent. When cookies are requested, loadPage fetches them
 * first, writes them into CookieManager on the UI thread, and only then loads the URL. The back
 * key walks WebView history before closing, the close button finishes with RESULT_OK, and any
 * cookie failure finishes with RESULT_CANCELED.
 */
package com.sohu.passport.core;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.passport.R;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.sdk.PassportSDKUtil;

public class WebViewActivity extends Activity {
    public ImageView backButton;
    public TextView titleView;
    public WebView webView;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pp_sdk_webview);

        // Forces the window to full height, overriding the height that the theme or style would
        // give it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        PassportSDKUtil passportSDKUtil = PassportSDKUtil.getInstance();

        LinearLayout actionBar = findViewById(R.id.pp_sdk_webview_actionbar);
        actionBar.setBackgroundColor(passportSDKUtil.getBackgroundColor());
        actionBar.getLayoutParams().height = passportSDKUtil.getTitleHeight();

        backButton = findViewById(R.id.pp_sdk_webview_actionbar_back);
        backButton.setImageResource(passportSDKUtil.getIconResId());
        backButton.setColorFilter(passportSDKUtil.getButtonColor());
        backButton.setOnClickListener(this::closeActivity);

        titleView = findViewById(R.id.pp_sdk_webview_actionbar_title);
        // setTextSize(float) reads the value as scaled pixels.
        titleView.setTextSize(passportSDKUtil.getTitleSize());
        titleView.setTextColor(passportSDKUtil.getButtonColor());

        webView = findViewById(R.id.pp_sdk_webview_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // Pins text scaling at 100 percent so the page does not follow the system font-size
        // setting.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed-content mode exists only from API 21; this setting blocks plain-HTTP resources on
        // HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new TitleChromeClient());
        webView.setBackgroundColor(passportSDKUtil.getTitleColor());
        loadPage();
    }

    /**
     * The back key first steps back through WebView history and consumes the event. Only with no
     * history left does it fall through to the default handling, which finishes without setting a
     * result, so the caller sees the default RESULT_CANCELED.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public class TitleChromeClient extends WebChromeClient {
        @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Mirrors each page title into the action bar; a null title becomes an empty string.
         */
        @Override public void onReceivedTitle(WebView view, String title) {
            if (titleView != null) {
                titleView.setText(title == null ? "" : title);
            }
        }
    }

    /**
     * Close button handler: it reports RESULT_OK before finishing, which the back-key path never
     * does.
     */
    private void closeActivity(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads PP_WEB_URL, and PP_WEB_NEED_COOKIES defaulting to false; only when that flag is true
     * are PP_WEB_PASSPORT and PP_WEB_TOKEN read and the cookie fetch done before loading.
     */
    public final void loadPage() {
        final String url = getIntent().getStringExtra("PP_WEB_URL");
        boolean needCookie = getIntent().getBooleanExtra("PP_WEB_NEED_COOKIES", false);

        if (needCookie) {
            String passport = getIntent().getStringExtra("PP_WEB_PASSPORT");
            final String token = getIntent().getStringExtra("PP_WEB_TOKEN");

            PassportSDKUtil.getInstance().getH5CookiesAsync(this, passport, token, new HttpCallBack<GetH5CookiesData>() {
                @Override public void onSuccess(final GetH5CookiesData cookieData) {
                    try {
                        // getGid runs on the callback's thread, before the hop to the UI thread.
                        // If it throws, the exception is only printed, nothing loads and the
                        // activity stays open.
                        final String gid = PassportSDKUtil.getInstance().getGid(getApplicationContext());

                        // WebView and CookieManager calls are moved onto the UI thread because the
                        // callback may arrive on another thread.
                        WebViewActivity.this.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                if (cookieData.isSuccessful()) {
                                    if (WebViewActivity.this.webView == null) {
                                        return;
                                    }
                                    // any *.sohu.com host shares the cookies on the parent domain
                                    String domain = Uri.parse(url).getHost() + "/";
                                    // Appending a slash anchors the suffix test to the end of the
                                    // host. A subdomain host plus slash matches and is replaced by
                                    // the dotted parent domain. The bare parent host has no
                                    // leading dot, so it fails the test and keeps its host plus
                                    // slash, and any other host such as a.b becomes a.b/.
                                    if (domain.endsWith(".sohu.com/")) {
                                        domain = ".sohu.com";
                                    }

                                    // All cookies are written before loadUrl so the page's first
                                    // request already carries them; third-party acceptance is set
                                    // per WebView and exists only from API 21.
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        cookieManager.setAcceptThirdPartyCookies(WebViewActivity.this.webView, true);
                                    }

                                    // The session token cookie comes from the intent extra, the
                                    // gid cookie from getGid, and the four pp cookies from the
                                    // fetched data.
                                    cookieManager.setCookie(domain, "sstoken=" + token + ";");
                                    cookieManager.setCookie(domain,
                                            GetH5CookiesData.PassportCookie.COOKIE_KEY_GID + "="
                                                    + gid + "; ");
                                    cookieManager.setCookie(domain,
                                            GetH5CookiesData.PassportCookie.COOKIE_KEY_PPINF + "="
                                                    + cookieData.getData().ppinf + "; ");
                                    cookieManager.setCookie(domain,
                                            GetH5CookiesData.PassportCookie.COOKIE_KEY_PPOK + "="
                                                    + cookieData.getData().ppok + "; ");
                                    cookieManager.setCookie(domain,
                                            GetH5CookiesData.PassportCookie.COOKIE_KEY_PPRDIG
                                                    + "=" + cookieData.getData().pprdig + "; ");
                                    cookieManager.setCookie(domain,
                                            GetH5CookiesData.PassportCookie.COOKIE_KEY_PPSMU + "="
                                                    + cookieData.getData().ppsmu + "; ");
                                    cookieManager.setCookie(domain, "jumpCenter=false; ");

                                    webView.loadUrl(url);
                                } else {
                                    // A response that is not successful closes the page with
                                    // RESULT_CANCELED, the same as a transport failure in
                                    // onFailure below.
                                    WebViewActivity.this.setResult(Activity.RESULT_CANCELED);
                                    WebViewActivity.this.finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void onFailure(Exception e) {
                    WebViewActivity.this.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            WebViewActivity.this.setResult(Activity.RESULT_CANCELED);
                            WebViewActivity.this.finish();
                        }
                    });
                }
            });
        } else {
            // Without the cookie flag the URL loads at once, carrying whatever cookies
            // CookieManager already holds.
            webView.loadUrl(url);
        }
    }
}
