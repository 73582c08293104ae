/*
 * A WebView for article summary pages that sets up its settings, a JavaScript bridge and both
 * clients at construction, reports each page load's outcome over RxBus, and decides per gesture
 * whether the parent may steal horizontal swipes. All constructors funnel into the three-argument
 * one, which calls initWebviewSettings. The WebViewClient keeps a loadError flag: onPageStarted
 * clears it, onReceivedError sets it and posts a failure event, and onPageFinished posts a success
 * event only if no error was seen. Both events carry requestTag 12 and the tag from
 * setEventProducerTag, so that setter should be called before loading.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.reportModel.net.MessageNetManager;
import com.sohu.uilib.widget.UIWebView;

public class SummaryWebView extends UIWebView {

    /**
     * Kept in a field so shouldOverrideUrlLoading can switch the cache mode later.
     */
    private WebSettings settings;
    private Context mContext;
    /**
     * Boxed Boolean that is posted as the event data; it is true from a received error until the
     * next onPageStarted.
     */
    private Boolean loadError = false;
    private String mEventProducerTag;
    /**
     * Set only by setActicleType(8) and never cleared; it selects the simpler touch rule in
     * dispatchTouchEvent.
     */
    private boolean isDunKeng = false;

    public SummaryWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummaryWebView(Context context) {
        this(context, null);
    }

    public SummaryWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initWebviewSettings();
    }

    /**
     * 代码设置属性
     */
    private void initWebviewSettings() {

        // The first exception skips the rest of the settings and is only logged; the clients below
        // are set either way.
        try {
            settings = getSettings();
            settings.setDefaultTextEncodingName("UTF-8"); //设置编码格式，重要
            String userAgent = settings.getUserAgentString();
            // The marker is appended only when absent, so the user agent never carries it twice.
            if (!userAgent.contains("/androidphone sohuinfonews5_3_2"))
            settings.setUserAgentString(userAgent + " /androidphone sohuinfonews5_3_2");

            settings.setBuiltInZoomControls(false);  //关闭webview内置缩放
            settings.setTextZoom(100); // 设置文本的缩放倍数，默认为 100
            settings.setUseWideViewPort(true);    //支持html中的viewport
            settings.setLoadWithOverviewMode(true);
            // Geolocation data lives in an app-private "database" directory of the application
            // context, which getDir creates if missing.
            String path = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setGeolocationEnabled(true); // 打开地理定位。
            settings.setGeolocationDatabasePath(path); // 设置地理定位数据库的路径。
            settings.setAllowFileAccess(false); //本地文件
            settings.setSavePassword(false); // 不保存密码
            settings.setDomStorageEnabled(true); // 开启DOM storage
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 在android 5.0上运行需要加上以下代码以允许网页同时使用https和http
                // 设置混合内容兼容模式，仅允许图片等被动内容使用 http，脚本等主动内容不允许
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            //设置支持javascript交互
            settings.setJavaScriptEnabled(true);
            //设置WebView的交互监听
            addJavascriptInterface(new WebViewBridgeJS(this), "AndroidJSKit");


        } catch (Exception e) {
            LogUtil.printException(e);
        }
        // Extends CommonWebView.WebViewClientBase so its base behaviour still runs through the
        // super calls. This subclass adds URL routing, cache mode and load reporting.
        setWebViewClient(new CommonWebView.WebViewClientBase(mContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // ActionUtils.goTo gets the first chance at every navigation. If it handles the
                // URL, returning true stops the WebView loading it; otherwise the cache mode is
                // reset to LOAD_DEFAULT and the WebView loads the URL itself.
                boolean match = ActionUtils.goTo(SummaryWebView.this.mContext, url);
                if (match)
                    return true;
                else
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Clearing the flag makes each load report on its own, so an earlier failure does
                // not hide the next success event.
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // onPageFinished also fires after a failed load; this check keeps a second event
                // from being posted, since onReceivedError already posted data true.
                if (!loadError) {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.eventProducer = mEventProducerTag;
                    baseEvent.data = loadError;
                    baseEvent.requestTag = 12;
                    RxBus.getDefault().post(baseEvent);
                }

            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                loadError = true;
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventProducer = mEventProducerTag;
                baseEvent.data = loadError;
                baseEvent.requestTag = 12;
                RxBus.getDefault().post(baseEvent);
                // The failing URL and a message holding the error code and description are
                // reported through reportH5OpenError.
                MessageNetManager.reportH5OpenError(s1," errorCode ： " + i + " , description : " + s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The super call decides whether the load proceeds or is cancelled; this override
                // only adds a report, guarded by the null check.
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (sslError!=null){
                    MessageNetManager.reportH5OpenError(sslError.getUrl(),sslError.toString());
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//载入进度改变而触发
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {//当WebView得到title时回调此方法
                super.onReceivedTitle(view, title);
            }

        });
    }

    public void setEventProducerTag(String eventProducerTag) {
        mEventProducerTag = eventProducerTag;
    }

    /**
     * Only type 8 has an effect, and it turns the simpler touch rule on for good; other values
     * leave the current mode unchanged.
     */
    public void setActicleType(int type) {
        if (type == 8) {
            isDunKeng = true;
        }
    }


    private float downX, downY;
    /**
     * Touch slop in pixels, read from the application context. A gesture's direction is settled
     * only once the x and y offsets differ by more than this.
     */
    int limitDistance = ViewConfiguration.get(MApplication.mContext).getScaledTouchSlop();
    /**
     * True once the current gesture's direction is settled, so the parent's intercept permission
     * is set at most once per gesture.
     */
    boolean checkDirection = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isDunKeng) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    checkDirection = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xoffset = (int) Math.abs(x - downX);
                    int yoffset = (int) Math
                            .abs(y - downY);
                    // Example with a slop of 8: a move of 30 px across and 5 px down gives offsets
                    // 30 and 5, a difference of 25 > 8, so the parent is told not to intercept and
                    // the WebView keeps the horizontal scroll. A move of 10 across and 6 down
                    // differs by 4, so nothing is decided yet.
                    if (!checkDirection && Math.abs(xoffset - yoffset) > limitDistance) {
                        if (xoffset >= yoffset) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            // A mainly vertical drag hands interception back to the parent, so it
                            // can scroll.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        checkDirection = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    checkDirection = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    checkDirection = false;
                    break;
            }
        } else {
            // In this mode every move is checked with no slop and no once-per-gesture flag. Only a
            // horizontal-dominant move changes anything, and interception is never handed back
            // during the gesture.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
            }
        }
        // The event always goes on to normal WebView dispatch; the code above only changes the
        // parent's intercept permission.
        return super.dispatchTouchEvent(ev);
    }
}
