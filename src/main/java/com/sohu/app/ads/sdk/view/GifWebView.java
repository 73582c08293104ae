/*
 * Displays a local image or GIF by moving the file into the cache directory under a timestamp name
 * and loading a small HTML page whose img tag points at the moved file. GifPageClient, installed
 * here, renames the file back once the page finishes loading, so setPath and that callback
 * together return the file to its place.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.utils.Utils;

import java.io.File;

/**
 * gif 专用的 view
 * <p>
 * 用法：
 * <p>
 * 1. 调用 new GifWebView(Context) 构造，获取到实例
 * 2. 然后调用 GifWebView.setPath(String) 传入要显示的本地图片路径
 */
@SuppressWarnings("deprecation")
public class GifWebView extends WebView {
    /**
     * Original and temporary locations of the shown file; GifPageClient reads both after loading.
     */
    File sourceFile;
    File cacheFile;

    public GifWebView(Context context) {
        super(context);

        initSettings();
    }

    public GifWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSettings();
    }

    /**
     * 设置一些参数
     * 主要针对：启用 JavaScript、关闭滚动条和越界效果、加一个页面加载的 client
     */
    private void initSettings() {
        getSettings().setJavaScriptEnabled(true); // 令 WebView 支持执行 JavaScript

        setVerticalScrollBarEnabled(false);

        setOverScrollMode(OVER_SCROLL_NEVER);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setWebViewClient(new GifPageClient(this));
    }

    /**
     * 设置需要展示的本地 gif 路径
     */
    public void setPath(String path) {
        try {
            sourceFile = new File(path);
            // The temporary name is the current time in milliseconds.
            cacheFile = new File(Utils.getPadCacheDirectory(), String.valueOf(System.currentTimeMillis()));
            sourceFile.renameTo(cacheFile);
            Uri uri = Uri.fromFile(cacheFile);
            AdLogger.trace("GifWebView uri ===" + uri);
            String html = buildHtml(uri);

            // The base URL is the cache directory, where the page finds the moved file; the
            // history URL is just a timestamp.
            loadDataWithBaseURL(Uri.fromFile(new File(Utils.getPadCacheDirectory().getAbsolutePath())).toString(), html, "text/html", "UTF-8", System.currentTimeMillis() + "");
        } catch (Exception e) {
            AdLogger.trace(e);
        }
    }

    /**
     * 生成引用本地图片或 gif 的 html
     */
    private static String buildHtml(Uri uri) {
        StringBuilder html = new StringBuilder();
        html.append("<html>");
        html.append("<head>");
        html.append("</head>");
        html.append("<body style=\"margin: 0px;\" width='100%' height='100%' >");
        html.append("<div style='text-align:center;'>");
        // The image is stretched to the full width and height of the body.
        html.append("<img src=" + uri + " width=\"100%\" height=\"100%\"/>");
        html.append("</div>");
        html.append("</body>");
        html.append("</html>");

        AdLogger.log(html.toString());
        return html.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes no touches, so they go on to the parent.
        return false; // 不处理触摸事件
    }
}
