package com.sohu.mptv.ad.sdk.module.tool.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ad.util.Logger2;
import app.download.ApkDownloadManager;

import com.sohu.mptv.ad.sdk.module.tool.browser.ui.LollipopFixedWebView;

/**
 * The web view of the ad pages (landing page, H5 splash), added to the given parent. http(s)
 * links open in place, other schemes go to the app that handles them, and a download link starts
 * the SDK's APK download.
 */
public class Browser {

    public static final String TAG = "Browser";

    public final Activity activity;
    public final ViewGroup parent;
    public final ViewGroup.LayoutParams layoutParams;
    public WebView webView;
    public LifeCycle lifeCycle;

    public Browser(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.activity = activity;
        this.parent = parent;
        this.layoutParams = layoutParams;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public Browser init() {
        webView = new LollipopFixedWebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                        || url.startsWith("file://")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ApkDownloadManager.getInstance(activity).startDownload(url, null, null);
            }
        });
        parent.addView(webView, layoutParams);
        lifeCycle = new LifeCycle();
        return this;
    }

    public Browser build() {
        return init();
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public String getTitle() {
        return webView == null ? null : webView.getTitle();
    }

    public WebView getWebView() {
        return webView;
    }

    public LifeCycle getLifeCycle() {
        return lifeCycle;
    }

    /**
     * Back goes back in the page history while there is one.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public class LifeCycle {
        public void onPause() {
            if (webView != null) {
                webView.onPause();
            }
        }

        public void onResume() {
            if (webView != null) {
                webView.onResume();
            }
        }

        public void destroy() {
            if (webView != null) {
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
    }
}
