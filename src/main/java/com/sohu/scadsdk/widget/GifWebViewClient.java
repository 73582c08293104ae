/*
 * WebView client for GifWebView that serves the stored GIF file for the placeholder address and
 * turns link navigation into listener callbacks. It reads the outer view's mGifFile and
 * onLoadingListener directly on each request.
 */
package com.sohu.scadsdk.widget;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sohu.scadsdk.utils.LogUtil;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

import java.io.FileInputStream;

class GifWebViewClient extends QAPMWebViewClient {

    final GifWebView outer;

    GifWebViewClient(GifWebView gifWebView) {
        this.outer = gifWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (outer.onLoadingListener != null) {
            outer.onLoadingListener.onLoading(url);
        }
        // Returning true stops the WebView from navigating, whether or not a listener is set.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url){
        try {
            // 占位地址替换为本地gif文件
            if ("scadsdk://replace_gif".equals(url)) {
                if (outer.mGifFile != null && outer.mGifFile.exists())
                    return new WebResourceResponse("image/gif", "UTF-8", new FileInputStream(outer.mGifFile));
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        return super.shouldInterceptRequest(view, url);
    }
}
