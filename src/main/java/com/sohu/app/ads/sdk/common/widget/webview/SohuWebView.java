/*
 * WebView for ad pages: init sets the user agent, JavaScript, zoom, geolocation, DOM storage,
 * cache and mixed-content settings. It then installs the SohuWebView$1 client and a download
 * listener that hands downloads to an external activity. The client calls parserAction for new
 * URLs, which lets http and https load in place and passes every other scheme to JumpUtil. When
 * JumpUtil reports an SV jump with target type 2, the target's URL is loaded in this view instead.
 * setTitle supplies the TextView and fixed title that the client reads when pages start and
 * finish.
 */
package com.sohu.app.ads.sdk.common.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.app.ads.sdk.common.adjump.JumpUtil;
import com.sohu.app.ads.sdk.common.adjump.model.JumpTarget;
import com.sohu.app.ads.sdk.common.widget.webview.utils.SohuWebViewConst;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.newsscadsdk.utils.LogUtils;

import java.util.List;

public class SohuWebView extends WebView {
    /**
     * Package-private so the client can read it, and when empty the title view follows the page
     * title.
     */
    String mTitleTxt;
    TextView titleTv;
    /**
     * Passed to JumpUtil.openUrlWithFlag for each non-http URL.
     */
    private boolean mSupportDeeplink = true;

    public SohuWebView(Context context) {
        super(context);
        init();
    }

    public SohuWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SohuWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSupportDeeplink(boolean isSupport) {
        this.mSupportDeeplink = isSupport;
    }

    public void setTitle(TextView titleTv, String mTitleTxt) {
        this.titleTv = titleTv;
        this.mTitleTxt = mTitleTxt;
    }

    private void init() {
        // If any settings call throws, the remaining settings and initWebView are skipped and the
        // exception is only logged.
        try {
            WebSettings webSettings = getSettings();
            String userAgent = SohuWebViewConst.UserAgent;
            // One branch appends the constant, re-decoded from ISO-8859-1 bytes as UTF-8, to the
            // platform's default agent. The other replaces the default agent with the constant.
            if (TextUtils.equals(SohuWebViewConst.UserAgent, "")) {
                try {
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    userAgent = new String(userAgent.getBytes("ISO-8859-1"), "UTF-8");
                    webSettings.setDefaultTextEncodingName("UTF-8");
                } catch (Exception e) {
                    LogUtils.printException(e);
                }
                webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgent + " ");
            } else {
                webSettings.setUserAgentString(userAgent);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Geolocation permissions are stored in the app-private database directory.
            String databasePath = getContext().getApplicationContext().getDir("database", 0).getPath();
            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(databasePath);
            webSettings.setAllowFileAccess(false);
            webSettings.setSavePassword(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(2);
            // The three named JavaScript interfaces are removed only on platform version 11 or
            // later.
            if (Build.VERSION.SDK_INT >= 11) {
                removeJavascriptInterface("searchBoxJavaBridge_");
                removeJavascriptInterface("accessibilityTraversal");
                removeJavascriptInterface("accessibility");
            }
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            initWebView();
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    private void initWebView() {
        setWebViewClient(new SohuWebView$1(this));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    // Downloads are not saved in the view. The URL is opened with a VIEW intent,
                    // pinned to the first resolving activity whose app flags have bit 1 set.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.addFlags(268435456);
                    PackageManager pm = SohuWebView.this.getContext().getPackageManager();
                    List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
                    int i = 0;
                    while (true) {
                        if (i < list.size()) {
                            ResolveInfo ri = list.get(i);
                            ApplicationInfo appInfo = ri.activityInfo.applicationInfo;
                            // prefer a browser that ships with the system
                            if ((appInfo.flags & 1) != 0) {
                                intent.setPackage(appInfo.packageName);
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    // With no activity to resolve the intent, a toast is shown saying no browser
                    // is installed, and nothing is started.
                    if (pm.resolveActivity(intent, 0) == null) {
                        Toast.makeText(SohuWebView.this.getContext(), "您的手机未安装任何浏览器应用，无法完成下载", 0).show();
                        return;
                    }
                    SohuWebView.this.getContext().startActivity(intent);
                } catch (Exception e) {
                    LogUtil.printeException(e);
                }
            }
        });
    }

    /**
     * Returns false only for a non-empty http or https URL. An empty URL, any other scheme or a
     * JumpUtil exception returns true, so the client tells the WebView not to load it.
     */
    public boolean parserAction(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    return false;
                }
                JumpUtil.openUrlWithFlag(getContext(), url, this.mSupportDeeplink, new JumpUtil.JumpInterceptor() {
                    @Override
                    public boolean doBeforeJump(JumpUtil.JumpType jumpType, Object obj) {
                        JumpTarget mJumpTarget;
                        // For an SV jump whose target type is 2, the target's URL loads in this
                        // view and true tells JumpUtil the jump is handled. Any other jump returns
                        // false to JumpUtil.
                        if (JumpUtil.JumpType.SV != jumpType || (mJumpTarget = (JumpTarget) obj).type != 2) {
                            return false;
                        }
                        SohuWebView.this.loadUrl(mJumpTarget.url);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
        }
        return true;
    }

    final boolean shouldHandle(String originUrl) {
        // A null or empty originUrl is never handled, so errors on it are not recorded.
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }
        return originUrl.startsWith("");
    }

    @Override
    public void destroy() {
        // The view's visibility is changed and its children removed before the platform destroy.
        setVisibility(8);
        removeAllViews();
        super.destroy();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Exceptions from the platform detach are logged rather than propagated to the caller.
            super.onDetachedFromWindow();
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }
}
