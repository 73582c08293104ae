/*
 * Article-detail web view that configures WebSettings, follows a stored font-size level and
 * connects page events to the RxBus event bus. Both constructors subscribe to BaseEvent first,
 * then apply settings and install the chrome and web clients. A font event recomputes the text
 * zoom and calls the page's onResize script, and each finished page load posts an event tagged
 * with eventProducerTag. Page script reports image positions through the AndroidJSKit bridge,
 * which stores them in imageInfos and republishes them on the main thread and again after every
 * size change. destroy disposes the bus subscription.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.businesslibrary.articleModel.iInteractor.AndroidJSKit;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.businesslibrary.reportModel.net.MessageNetManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.util.UIFontUtil;
import com.sohu.uilib.widget.UIWebView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;

/*
 * 类的介绍:
 * 1.添加了监听装置当字体变化时进行变化
 * 2.增加了当发生尺寸变化时的处理
 * 3.增加了传入image相关信息后发生的处理
 */
public class DetailWebView extends UIWebView {

    public static final int DEFAULT_LIMIT = 40;
    private boolean drawn;
    private Disposable subscription;
    /**
     * Image geometry from the latest bridge call, keyed by each image's index in the reported
     * arrays. It is null until the page first reports and is replaced whole on each report.
     */
    private HashMap<Integer, ImageViewInfo> imageInfos;
    /**
     * Main-thread handler that moves bridge callbacks, which WebView runs off the UI thread, back
     * onto the UI thread.
     */
    Handler mainHandler;
    /**
     * Tag stamped on every event this view posts, so subscribers can tell which view sent it. It
     * stays null until setEventProducerTag is called.
     */
    private String eventProducerTag;

    public DetailWebView(Context context) {
        super(context);
        this.setupEventBus();
        this.setupWebView();
    }

    /**
     * 删除WebView缓存文件
     */
    public static void clearWebViewCache() {
        // This is the same directory configureCache gives as the database path. The directory is
        // deleted only if it exists, so calling this with nothing cached does nothing.
        String cacheDirPath = FileUtil.cacheRootPath + "WebviewCache/";
        File webviewCacheDir = new File(cacheDirPath);
        if (webviewCacheDir.exists()) {
            FileUtil.deleteFile(webviewCacheDir);
        }
    }

    /**
     * 应用字体变化
     */
    private void applyFontScale() {
        // Reads the stored font level (default 2) and turns the scale factor into a percentage.
        // For example, a factor of 1.25 gives textZoom 125. setupWebView runs the same computation
        // at construction.
        int fontLevel = SPUtil.INSTANCE.getInt("fontScaleKey", 2);
        int textZoom = (int) (UIFontUtil.computeFontScale(2, fontLevel) * 100);
        this.getSettings().setTextZoom(textZoom);
        // Runs the page's onResize script so the page can lay itself out again for the new zoom.
        // This only has an effect if the loaded page defines that function.
        loadUrl("javascript:onResize()");
    }

    /**
     * 事件总线
     */
    private void setupEventBus() {
        // Created before subscribing, because the bridge later posts through it.
        mainHandler = new Handler(Looper.getMainLooper());
        subscription = RxBus
                .getInstance()
                .observeEvent(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        // Exceptions are caught and logged here, so one failing event does not end
                        // the RxJava subscription.
                        try {
                            switch (event.eventType) {
                                //字体变化事件
                                case 31: {
                                    applyFontScale();
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.logThrowable(e);
                        }
                    }
                });
        // Also ties the subscription to the host context through RxBus, while destroy disposes it
        // directly.
        RxBus.bindDisposable(getContext(), subscription);
    }

    /**
     * 设置缓存
     *
     * @param mWebSettings
     */
    private void configureCache(WebSettings mWebSettings) {
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        String cacheDirPath = FileUtil.cacheRootPath + "WebviewCache/";
        LogUtil.logInfoWithTag("cjf---", "cacheDirPath=" + cacheDirPath);
        //设置数据库缓存路径
        mWebSettings.setDatabasePath(cacheDirPath);
    }


    @Override
    public void destroy() {
        // subscription is set in both constructors, so it is non-null here. The isDisposed check
        // skips the call if it was already disposed elsewhere.
        if (!subscription.isDisposed()) {
            subscription.dispose();
        }
        super.destroy();
    }

    /**
     * 设置WebView属性
     */
    public void setupWebView() {
        try {
            WebSettings webSettings = getSettings();
            String ua = getSettings().getUserAgentString();
            // The contains check keeps the suffix from being appended twice if setupWebView runs
            // again on the same settings.
            if (!ua.contains(CommonLibrary.getInstance().getUserAgentSuffix())) {
                getSettings().setUserAgentString(ua + " " + CommonLibrary.getInstance().getUserAgentSuffix());
            }

            // 设置默认文字编码
            webSettings.setDefaultTextEncodingName("UTF-8");
            // 控制页面是否可缩放
            webSettings.setSupportZoom(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            //webview的地理位置相关设置。
            webSettings.setGeolocationEnabled(false);
            //允许webview使用javascript
            webSettings.setJavaScriptEnabled(true);

            setScrollbarFadingEnabled(false);
            // Nested scrolling is only available from Lollipop onward, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setNestedScrollingEnabled(false);
            }
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(false);
            setScrollContainer(false);
            //清除焦点
            clearFocus();
            // Same zoom derivation as applyFontScale, applied without the onResize call.
            int fontLevel = SPUtil.INSTANCE.getInt("fontScaleKey", 2);
            int textZoom = (int) (UIFontUtil.computeFontScale(2, fontLevel) * 100);
            this.getSettings().setTextZoom(textZoom);
        } catch (Exception ex) {
            LogUtil.logThrowable(ex);
        }

        // Only logs console output and JS dialogs, then defers to the default WebChromeClient
        // behaviour.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.logInfoWithTag("cjf---console2", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" +
                        consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                LogUtil.logInfoWithTag("cjf---onJsConfirm", url);
                LogUtil.logInfoWithTag("cjf---onJsConfirm", message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                LogUtil.logInfoWithTag("cjf---onJsPrompt", url);
                LogUtil.logInfoWithTag("cjf---onJsPrompt", message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        setWebViewClient(new WebViewClient() {

            // 接收到WebServer返回的资源
            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.logInfoWithTag("cjf---", "onLoadResource = " + url.length() + "---" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logInfoWithTag("cjf---", "onPageFinished=" + url);
                super.onPageFinished(view, url);
                // Posts event type 12 with this view's tag after each page load finishes, so
                // subscribers can filter for their own view.
                BaseEvent event = new BaseEvent();
                event.tag = eventProducerTag;
                event.eventType = 12;
                RxBus.getInstance().post(event);
            }

            // 开始访问页面
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logInfoWithTag("cjf---", "onPageStarted=" + url);
                super.onPageStarted(view, url, favicon);

            }

            // 访问页面出错
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Joins the error code and description into one string and reports it with the
                // failing URL.
                String error = " errorCode ： " + errorCode + " , description : " + description;
                MessageNetManager.reportH5Error(failingUrl, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load on an SSL error. The error is then reported
                // with its URL when it is present.
                super.onReceivedSslError(view, handler, error);
                if (error != null) {
                    MessageNetManager.reportH5Error(error.getUrl(), error.toString());
                }
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                LogUtil.logInfoWithTag("cjf---", "onScaleChanged oldScale=" + oldScale + " ,oldScale=" + newScale);
                super.onScaleChanged(view, oldScale, newScale);
            }

            // Logs the URL and returns the default decision, so the WebView keeps loading it
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.logInfoWithTag("cjf---", "shouldOverrideUrlLoading=" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * 接收网页中图片的位置信息
     */
    class DetailAndroidJSKit extends AndroidJSKit {
        public DetailAndroidJSKit(String eventProducerTag) {
            super(eventProducerTag);
        }

        @Override
        @JavascriptInterface
        public void getImagePositionInfo(final int[] imgsTop, final int imgsHeight[], final int imgsWidth[]) {
            // Builds a fresh map on each call, so images from an earlier report never linger.
            // imgsHeight and imgsWidth must be at least as long as imgsTop, or the loop throws.
            imageInfos = new HashMap<>();
            for (int i = 0; i < imgsTop.length; i++) {
                ImageViewInfo info = new ImageViewInfo();
                info.imageUrl = "";
                // Converts values from dp to pixels, with spacing taken from the image's top
                // offset. imageUrl is left empty.
                info.spacing = DisplayUtil.dip2px(imgsTop[i]);
                info.width = DisplayUtil.dip2px(imgsWidth[i]);
                info.height = DisplayUtil.dip2px(imgsHeight[i]);
                imageInfos.put(i, info);
            }

            // 回到主线程发送图片位置事件
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    postImageInfoEvent();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawn) {
            drawn = true;

        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //如果有image info则post消息
        if (imageInfos != null) {
            postImageInfoEvent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.logInfoWithTag("cjf---", "DetailWebview onTouchEvent event = " + event);
        return super.onTouchEvent(event);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Registers a new bridge under the script name AndroidJSKit that carries the tag. WebView
     * exposes added interfaces to pages loaded after the call, so set the tag before loading the
     * article.
     */
    public void setEventProducerTag(String eventProducerTag) {
        this.eventProducerTag = eventProducerTag;
        this.addJavascriptInterface(new DetailAndroidJSKit(eventProducerTag), "AndroidJSKit");
    }

    /**
     * Publishes event type 18 with the imageInfos map itself as payload, tagged like the
     * page-finished event. Both callers reach it on the main thread.
     */
    private void postImageInfoEvent() {
        BaseEvent event = new BaseEvent();
        event.eventType = 18;
        event.payload = imageInfos;
        event.tag = eventProducerTag;
        RxBus.getInstance().post(event);

    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupEventBus();
        this.setupWebView();
    }


}
