/*
 * A WebView that shows a local GIF file. showGif stores the file and loads a bundled asset page;
 * when that page requests the placeholder address REPLACE_GIF, GifWebViewClient streams the stored
 * file back as image/gif. Link clicks are not followed and are reported to the OnLoadingListener
 * instead, and touches reach the WebView only while touchEnabled is true. destroy drops the file
 * reference before the view is torn down.
 */
package com.sohu.scadsdk.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

/**
 * Desc: 用于播放gif的Webview
 */
public class GifWebView extends WebView {

    /**
     * 页面中gif图片的占位地址，请求时替换为本地gif文件
     */
    private final static String REPLACE_GIF = "scadsdk://replace_gif";

    File mGifFile;
    private boolean touchEnabled;
    OnLoadingListener onLoadingListener;

    public GifWebView(Context context) {
        super(context);
        final WebSettings settings = getSettings();
        // These three JavaScript interfaces are removed before JavaScript is enabled a few lines
        // below, so page scripts cannot reach them.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibilityTraversal");
        removeJavascriptInterface("accessibility");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //隐藏竖向滚动条
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The client keeps this view to read mGifFile and onLoadingListener, so both must be set
        // on this instance.
        setWebViewClient(new GifWebViewClient(GifWebView.this));

    }

    /**
     * 用 img 标签加载指定的uri
     */
    @Deprecated
    public void setPath(Uri newUri) {
        String htmlText = createHtml(newUri);
        loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }

    @Deprecated
    private String createHtml(Uri newUri) {
        String img = "<img src=\"" + TextUtils.htmlEncode(String.valueOf(newUri)) + "\" " +
                "width=\"100%\" height=\"100%\"/>";
        StringBuilder builder = new StringBuilder();
        builder.append("<html>")
                    .append("<head>")
                    .append("</head>")
                    .append("<body style=\"margin: 0px;\">")
                    .append("<div style='text-align:center;'>")
                    .append(img)
                    .append("</div>")
                    .append("</body>")
                    .append("</html>");
        return builder.toString();
    }

    public static interface OnLoadingListener{
        void onLoading(String url);
    }

    /**
     * mGifFile must be set before the page loads, because the client reads it when the page
     * requests the placeholder address.
     */
    public void showGif(File file) {
        mGifFile = file;
        loadUrl("file:///android_asset/sc_gif.html");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When touch is disabled the event is not handled and false is returned, so it passes on
        // to the parent views.
        if (touchEnabled)
            return super.onTouchEvent(ev);
        else return touchEnabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    @Override
    public void destroy() {
        // Clears only the in-memory cache (false skips disk files) and only when a GIF was shown.
        if (mGifFile != null) {
            mGifFile = null;
            clearCache(false);
        }
        super.destroy();
    }
}
