/*
 * Wraps the platform WebView with fixed settings, a JavaScript bridge object and its own page and
 * chrome clients, and passes load, title and scroll events to optional listeners. The constructors
 * run initSettings, which installs a CommonWebViewClient and a WebChromeClientBase. Both clients
 * read the outer progressListener when each callback fires, so listeners may be set after
 * construction. CommonWebViewClient injects user and device info when a page starts, sends clicked
 * links through the app routers before the WebView may load them, and reports load and SSL errors.
 * Its base class can serve a bundled bridge script, with a theme flag appended, when the page
 * requests a file named bridge.js.
 */
package com.sohu.quicknews.commonLib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.commonLib.switchproxy.WpkSwitchProxy;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.uilib.widget.UIWebView;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonWebView extends UIWebView {
    private static final String TAG = CommonWebView.class.getName();
    private static final String UA_SUFFIX = "/androidphone sohuinfonews5_3_6";
    /**
     * Public so callers can reach the installed client directly; it is created once in
     * initSettings.
     */
    public CommonWebViewClient webViewClient;
    private WebChromeClientBase chromeClient;
    private OnScrollChangeListener scrollChangeListener;
    /**
     * May stay null; every callback checks it before use.
     */
    protected LoadWebViewListener progressListener;
    /**
     * Read in shouldOverrideUrlLoading each time a non-http link is clicked.
     */
    public boolean supportDeepLink=true;
    private boolean needLocalJS=true;//是否需要注入bridgeJS
    /**
     * Kept for the deep-link check, which needs the outer view's context from inside the inner
     * client.
     */
    public Context context;

    public interface LoadWebViewListener {
        void loadProgress(int progress);

        void shouldOverrideUrlLoading(WebView webView, String url);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url);

        void onReceivedError(int errorCode, String failingUrl);

        void receivedTitle(String title);
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public CommonWebView(Context context) {
        super(context);
        this.context= context;
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
        initSettings();
    }


    /**
     * Called by both constructors after the super constructor and the field initializers, so
     * needLocalJS is already true when it is copied into the client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Pages cannot read files through file URLs; assets are served through request
        // interception instead.
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http content such as images rather than blocking all of
            // it; the setting exists only from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes the bridge object to page scripts under the global name AndroidJSKit.
        this.addJavascriptInterface(new WebViewBridgeJS(this), "AndroidJSKit");
        webViewClient = new CommonWebViewClient(context);
        webViewClient.setNeedLocalJS(needLocalJS);
        chromeClient = new WebChromeClientBase();
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(chromeClient);

        String ua = settings.getUserAgentString();
        // The contains check keeps the suffix from being added twice when the agent string already
        // carries it.
        if (!ua.contains(UA_SUFFIX)) {
            String update_ua = ua + " " + UA_SUFFIX;
            this.getSettings().setUserAgentString(update_ua);
        }
        // Remote debugging is switched on only for debug builds and only where the platform
        // supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && CommonLibrary.getInstance().isDebug()) {
            LogUtil.logInfoWithTag(TAG, "open webview debug feature");
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        // The javascript: injections made in onPageStarted also pass through here, so they appear
        // in this log too.
        LogUtil.logInfoWithTag(TAG, "loadUrl: " + url);
        super.loadUrl(url);
    }

    private class WebChromeClientBase extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressListener != null) {
                progressListener.loadProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page with no title often reports part of its URL as the title, so a title found
            // inside the URL text is blanked. For example, the URL host text given as the title is
            // contained in the URL and becomes "".
            if (!TextUtils.isEmpty(view.getUrl()) && !TextUtils.isEmpty(title)) {
                if (view.getUrl().contains(title)) {
                    title = "";
                }
            }
            if (progressListener != null) {
                progressListener.receivedTitle(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    /**
     * Inner, not static, so it reaches progressListener, supportDeepLink and the outer loadUrl.
     */
    public class CommonWebViewClient extends WebViewClientBase {
        public CommonWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressListener != null) {
                progressListener.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressListener != null) {
                progressListener.onPageStarted(view, url);
            }
            // The listener is told first. The globals are injected next, then the base handling
            // runs. The page can read window.infonews_userInfo and window.infonews_deviceInfo once
            // the injected scripts run.
            UserEntity userInfo = UserInfoManager.getUserInfo();
            JSONObject userInfoJson=new JSONObject();
            userInfoJson.put("userId",userInfo.getUserId());
            // The session token is added only for URLs that WebViewBridgeJS.isAppPage accepts.
            // Other pages get just the id, nickname and avatar.
            if (WebViewBridgeJS.isAppPage(url)) {
                userInfoJson.put("token",userInfo.getAppSessionToken());
            }
            userInfoJson.put("nickname",userInfo.getNick());
            userInfoJson.put("avatarUrl",userInfo.getAvatar());
            // WebViewClient has no loadUrl, so this call goes to the enclosing CommonWebView and
            // not to the view argument.
            loadUrl("javascript:window.infonews_userInfo = "+userInfoJson.toString());
            JSONObject deviceInfo=new JSONObject();
            deviceInfo.put("did",DeviceUtil.getInstance().getCid2());
            deviceInfo.put("appName",CommonLibrary.getInstance().getAppName());
            loadUrl("javascript:window.infonews_deviceInfo = "+deviceInfo.toString());
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (progressListener != null) {
                progressListener.onReceivedError(errorCode, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);

            //上报错误数据
            ReportSender.reportH5Error(failingUrl, " errorCode ： " + errorCode + " , description : " + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load for any certificate error; the error is then reported only
            // when it is present.
            handler.cancel();
            if (error != null) {
                //上报SSL错误数据
                ReportSender.reportH5Error(error.getUrl(), error.toString());
            }
        }


        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The platform calls this only from API 26 on, so earlier versions skip straight to
            // returning true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean inBackground = MApplication.isAppInBackground();
                StringBuilder sb = new StringBuilder();
                sb.append("the render process was stoped by ");
                if (detail.didCrash()) {
                    sb.append("crash.");
                } else {
                    sb.append("system killed.");
                }
                sb.append("app now is in ");
                if (inBackground) {
                    sb.append("background.");
                } else {
                    sb.append("foreground.");
                }
                // The message records whether the renderer crashed or was killed, and whether the
                // app was in the foreground.
                CrashReport.postCatchedException(new Exception(sb.toString()));

                // In the background, the process is ended after WpkSwitchProxy.onExit runs. In the
                // foreground, the app keeps running.
                if (inBackground) {
                    WpkSwitchProxy.getInstance().onExit();
                    System.exit(0);
                }
            }
            // Returning true tells the platform the app handled the loss, so the app process is
            // not killed with the renderer.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.logInfoWithTag(TAG, "shouldOverrideUrlLoading url:" + url);
            // The app routers are tried in order, and the first one that handles the URL consumes
            // the click.
            if (ActionRouter.route(getContext(), url)) {
                return true;
            }
            if (ActionUtils.goTo(getContext(), url)) {
                return true;
            }
            // An http URL is only announced to the listener, then falls through to the base class
            // so the WebView loads it itself.
            if (StringUtil.isHttpUrl(url)) {
                if (progressListener != null) {
                    progressListener.shouldOverrideUrlLoading(view, url);
                }
            } else {
                // With deep links on, a non-http URL is handed to AdUtil and always consumed, so
                // the WebView never tries to load it.
                if (supportDeepLink){
                    boolean canJump= AdUtil.getInstance().canGoDeepLink(CommonWebView.this.context,Uri.parse(url));
                    LogUtil.logInfoWithTag(TAG, "canJump:"+canJump);
                    return true;
                }
            }
            LogUtil.logInfoWithTag(TAG, "url:" + url);

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Static so other WebViews can use the bridge-script serving without a CommonWebView.
     */
    public static class WebViewClientBase extends WebViewClient {
        private Context context;
        /**
         * Defaults to true; when false, both intercept methods go straight to the base class.
         */
        private boolean isNeedLocalJS=true;
        public WebViewClientBase(Context context) {
            this(context, true);
        }

        public WebViewClientBase(Context context, boolean isNeedLocalJS){
            this.context=context;
            this.isNeedLocalJS=isNeedLocalJS;
        }

        public void setNeedLocalJS(boolean needLocalJS) {
            isNeedLocalJS = needLocalJS;
        }

        private WebResourceResponse bridgeResponse(WebView webView) {
            String jsStr = getJsStr(this.context);
            // getJsStr returns "" when the asset cannot be read. Then null is returned and the
            // request goes to the network.
            if (TextUtils.isEmpty(jsStr)) {
                return null;
            }
            return new WebResourceResponse("application/x-javascript", "utf-8", new ByteArrayInputStream(jsStr.getBytes()));
        }

        /**
         * Reads the bundled js/bridge.js asset as UTF-8 in 1024-byte chunks and appends a global
         * theme assignment. On an IOException it returns "".
         */
        public static String getJsStr(Context context) {
            InputStream is;
            String res = "";
            try {
                is = context.getAssets().open("js/bridge.js");

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, length);
                }

                StringBuilder builder = new StringBuilder(baos.toString("utf-8"));
                String theme = InfoNewsSkinManager.isDarkMode() ? "dark" : "";
                // Gives window.mraid_theme="dark"; in dark mode and window.mraid_theme="";
                // otherwise.
                builder.append("window.mraid_theme=\"").append(theme).append("\";");
                res = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        private WebResourceResponse handleResource(WebView webView, String url) {
            WebResourceResponse webResourceResponse=null;
            String[] strings = url.split("/");
            // Only the last path piece is compared. "a/b/bridge.js" matches, but a URL ending in
            // "bridge.js?v=1" does not.
            if (strings.length>0&&"bridge.js".equals(strings[strings.length-1])){
                webResourceResponse=bridgeResponse(webView);
            }

            return webResourceResponse;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (isNeedLocalJS) {
                // Each of the two overloads acts only on its own side of Lollipop, so a request is
                // never served twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WebResourceResponse webResourceResponse = handleResource(view, request.getUrl().toString());
                    if (null!=webResourceResponse){
                        return webResourceResponse;
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            if (isNeedLocalJS) {
                // Below Lollipop the platform calls only this String overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    WebResourceResponse webResourceResponse = handleResource(view, url);
                    if (null!=webResourceResponse){
                        return webResourceResponse;
                    }
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The rendered content height is compared with the bottom edge of the viewport. For
        // example, content 1000 at scale 2.0 gives 2000; a height of 800 plus scrollY 1200 also
        // gives 2000, the difference is under 1, and onPageEnd fires.
        if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 1) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onPageEnd(l, t, oldl, oldt);
            }
        } else if (getScrollY() == 0) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onPageTop(l, t, oldl, oldt);
            }
        }

        // Fires on every scroll, after any end or top event.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Stores the flag in this view only; the client received its copy in initSettings.
     */
    public void setNeedLocalJS(boolean needLocalJS) {
        this.needLocalJS = needLocalJS;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setProgressListener(LoadWebViewListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }
}
