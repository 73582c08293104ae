/*
 * Restores a file moved aside by GifWebView: once the page finishes loading, the timestamp-named
 * cache file is renamed back to its original path.
 */
package com.sohu.app.ads.sdk.view;

import android.webkit.WebView;

import app.toutiao.AdLogger;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

/**
 * gif 的页面客户端
 * <p>
 * 页面加载完成后把缓存文件改回原来的路径
 */
class GifPageClient extends QAPMWebViewClient {
    final GifWebView owner;

    GifPageClient(GifWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // Both files are set together in setPath; before that, nothing is moved.
            if (owner.sourceFile != null && owner.cacheFile != null) {
                owner.cacheFile.renameTo(owner.sourceFile);
            }
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }
}
