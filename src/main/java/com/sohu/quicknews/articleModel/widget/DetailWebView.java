/*
 * Builds an article-detail WebView with a user-agent suffix, text zoom taken from the saved font
 * scale, network loads and images blocked, and JavaScript enabled, and logs the client callbacks.
 * It reports page-load and SSL errors through MessageNetManager. It talks to the rest of the app
 * over RxBus: it subscribes to BaseEvents so tag 31 reapplies the text zoom, posts an EventItem of
 * type 12 when a page finishes, and posts image-position maps under tag/type 18. Those maps come
 * from the JavaScript bridge added in setEventProducerTag. The bridge is only visible to pages
 * loaded after that call, and posted events carry the tag as given then. destroy disposes the
 * subscription.
 */
package com.sohu.quicknews.articleModel.widget;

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

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.quicknews.articleModel.iInteractor.AndroidJSKit;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.quicknews.reportModel.net.MessageNetManager;
import com.sohu.uilib.util.UIFontUtil;
import com.sohu.uilib.widget.UIWebView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

public class DetailWebView extends UIWebView {

    public final static int PADDING_HORIZONTAL = 40;

    /**
     * Created in initScale during construction and disposed in destroy.
     */
    private Disposable mDisposable;
    /**
     * Stays null until the page reports image positions through the bridge; onSizeChanged uses
     * null to skip re-posting.
     */
    private HashMap<Integer,ImageViewInfo> mImgMap;
    private boolean mHasDrawn;
    /**
     * Copied onto every posted event so subscribers can tell which page sent it; null until
     * setEventProducerTag is called.
     */
    private String mEventProducerTag;;

    public DetailWebView(Context context) {
        super(context);
        initScale();
        initializeWebView();

    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScale();
        initializeWebView();
    }

    public void setEventProducerTag(String tag){
        mEventProducerTag = tag;
        // Each call adds a new bridge instance under the JavaScript name "AndroidJSKit", bound to
        // this tag.
        addJavascriptInterface(new DetailAndroidJSKit(tag), "AndroidJSKit");
    }
    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-posts the last image map after a resize so listeners can re-place images; does
        // nothing before the page has reported any.
        if (mImgMap != null)
            notifyWebviewSizeChanged();
    }

    /**
     * Main-thread handler. Bridge methods run on a WebView background thread, so their results are
     * posted through this handler before events go out.
     */
    Handler handler;
    private void initScale(){
        handler = new Handler(Looper.getMainLooper());
        //订阅字体大小切换事件
        mDisposable = RxBus.getDefault().toObservable(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        try {
                            // Only requestTag 31 is handled; every other event is ignored. Errors
                            // are caught and logged so they never leave the consumer, where in
                            // RxJava they would end the subscription.
                            switch (baseEvent.requestTag){
                                case 31:
                                    handleFontScaleEvent();
                                    break;
                            }
                        }catch (Exception e){
                            LogUtil.printException(e);
                        }

                    }
                });
        RxBus.bindDisposable(getContext(),mDisposable);
    }
    private void handleFontScaleEvent(){
        // The stored font level (default 2) is turned into a factor and multiplied by 100, because
        // setTextZoom takes a percent; for example, a factor of 1.15 becomes 115. The cast drops
        // any fraction.
        int textZoom = (int) (UIFontUtil.computeFontScale(2, SPUtil.INSTANCE.getInt("fontScaleKey", 2)) * 100);
        getSettings().setTextZoom(textZoom);
        // javascript:onResize()方法需要结合前端调用
        loadUrl("javascript:onResize()");
    }

    public void initializeWebView() {
        try {
            WebSettings mWebSettings = getSettings();
            String userAgent = getSettings().getUserAgentString();
            // Checking first keeps the suffix from being appended twice when the settings already
            // carry it.
            if (!userAgent.contains("/androidphone sohuinfonews5_3_6")){
                getSettings().setUserAgentString(userAgent + " /androidphone sohuinfonews5_3_6");
            }
            //设置编码
            mWebSettings.setDefaultTextEncodingName("UTF-8");

            //不支持缩放
            mWebSettings.setSupportZoom(false);

            mWebSettings.setLoadWithOverviewMode(true);//设定支持viewport，自适应屏幕
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            //取消地理位置
            mWebSettings.setGeolocationEnabled(false);

            // With network loads and network images blocked, only content that does not come from
            // the network can be shown.
            mWebSettings.setBlockNetworkLoads(true);
            mWebSettings.setBlockNetworkImage(true);
            mWebSettings.setJavaScriptEnabled(true);

            setScrollbarFadingEnabled(false);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
            setScrollContainer(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                setNestedScrollingEnabled(false);
            }
            clearFocus();

            // Same computation as handleFontScaleEvent; both must stay in step so the initial zoom
            // matches later changes.
            int textZoom = (int) (UIFontUtil.computeFontScale(2, SPUtil.INSTANCE.getInt("fontScaleKey", 2)) * 100);
            getSettings().setTextZoom(textZoom);
        }catch (Exception e){
            // A failure here is only logged; the chrome and view clients below are installed
            // either way.
            LogUtil.printException(e);
        }


        setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d("cjf---console2","[" + consoleMessage.messageLevel() + "] " + consoleMessage.message()
                        + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber()+")");
                // Returns the default result, so logging does not change console handling.
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                              String defaultValue, JsPromptResult result) {
                LogUtil.d("cjf---onJsPrompt",url);
                LogUtil.d("cjf---onJsPrompt",message);
                // Prompt and confirm dialogs are only logged and then get the default handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                               JsResult result) {
                LogUtil.d("cjf---onJsConfirm",url);
                LogUtil.d("cjf---onJsConfirm",message);
                return super.onJsConfirm(view, url, message, result);
            }
        });
        setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("cjf---","shouldOverrideUrlLoading="+url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d("cjf---","onPageStarted="+url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.d("cjf---","onPageFinished="+url);
                super.onPageFinished(view, url);

                // Posted after every page finish, as the EventItem the page presenters read. title
                // is null if setEventProducerTag was never called.
                EventItem e = new EventItem();
                e.title = mEventProducerTag;
                e.type = 12;
                RxBus.getDefault().post(e);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.d("cjf---","onLoadResource = "+url.length()+"---"+url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                LogUtil.d("cjf---","onScaleChanged oldScale="+oldScale + " ,oldScale="+newScale);
                super.onScaleChanged(view, oldScale, newScale);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 上报页面加载错误
                MessageNetManager.reportH5OpenError(failingUrl, " errorCode ： " + errorCode + " , description : " + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error; the report below only
                // runs when an error object is present.
                super.onReceivedSslError(view, handler, error);
                // 上报SSL错误
                if (error != null) {
                    MessageNetManager.reportH5OpenError(error.getUrl(),error.toString());
                }
            }
        });
    }

    /**
     * 初始化WebView缓存
     */
    private void initWebViewCache(WebSettings setting) {
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);

        // The database and application-cache paths share one directory, the same one
        // clearWebViewCache deletes.
        String cacheDirPath = FileUtil.CacheFilePath + "WebviewCache/";
        LogUtil.d("cjf---","cacheDirPath="+cacheDirPath);
        //设置数据库缓存路径
        setting.setDatabasePath(cacheDirPath); // API 19 deprecated
        //设置Application Caches 缓存目录
        setting.setAppCachePath(cacheDirPath);
    }

    /**
     * 清除缓存
     */
    public static void clearWebViewCache() {
        // Must match the path built in initWebViewCache, or the cache directory would be left
        // behind.
        String cacheDirPath = FileUtil.CacheFilePath + "WebviewCache/";
        File f = new File(cacheDirPath);
        if (f.exists()){
            FileUtil.deleteFile(f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d("cjf---","DetailWebview onTouchEvent event = "+event);
        return super.onTouchEvent(event);
    }

    class DetailAndroidJSKit extends AndroidJSKit{
        public DetailAndroidJSKit(String tag) {
            super(tag);
        }

        @JavascriptInterface
        @Override
        public void getImagePositionInfo(int[] data1,int[] data2,int[] data3){
            // Each call replaces the whole map. The three arrays are parallel: index i gives an
            // image's top, height and width in dp, which are converted to px and stored under key
            // i, from 0 to n-1. data2 and data3 must be at least as long as data1.
            mImgMap = new HashMap<Integer, ImageViewInfo>();
            for (int i = 0; i < data1.length; i++) {
                ImageViewInfo imgInfo = new ImageViewInfo();
                imgInfo.newsId = "";
                imgInfo.top = DisplayUtil.dip2px(data1[i]);
                imgInfo.height = DisplayUtil.dip2px(data2[i]);
                imgInfo.width = DisplayUtil.dip2px(data3[i]);
                mImgMap.put(i, imgInfo);
            }
            // Hands the new map to the main thread before any events are posted.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyWebviewSizeChanged();
                }
            });
        }
    }

    private void notifyWebviewSizeChanged(){
        BaseEvent baseEvent = new BaseEvent();
        // The same map goes out twice: as a BaseEvent with tag 18 and the producer tag, and as an
        // EventItem described below.
        baseEvent.requestTag = 18;
        baseEvent.data = mImgMap;
        baseEvent.eventProducer = mEventProducerTag;
        RxBus.getDefault().post(baseEvent);
        // The text article page's presenter reads the same map as an EventItem.
        EventItem item = new EventItem();
        item.type = 18;
        item.data = mImgMap;
        item.title = mEventProducerTag;
        RxBus.getDefault().post(item);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!mHasDrawn){
            mHasDrawn = true;
        }
    }

    @Override
    public void destroy(){
        // The subscription is created in every constructor, so it is never null here; the check
        // avoids disposing twice.
        if (!mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        super.destroy();
    }
}
