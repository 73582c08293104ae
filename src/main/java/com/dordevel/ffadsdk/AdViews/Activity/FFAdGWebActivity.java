/*
 * Shows an HTML rich-media ad full screen in a WebView and lets the page's script drive a rewarded
 * video ad. onCreate reads the page URL, appId, adId and orientation from the launching Intent,
 * configures the WebView and exposes RewardVideoBridge to JavaScript as messageHandlers. When the
 * page calls requestRewardVideo, loadRewardVideo builds an FFRewardVideoAd for those ids, and each
 * listener event is reported back to the page by sendRewardCallback, which runs
 * FFRewardVideoBack(funcName, msg) in the WebView on the UI thread. showRewardVideo then shows
 * whichever ad loadRewardVideo last stored.
 */
package com.dordevel.ffadsdk.AdViews.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoAd;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.dordevel.ffadsdk.AdViews.RewardVideo.FFRewardVideoRequest;
import com.dordevel.ffadsdk.Common.Utils.AdUtils;
import com.dordevel.ffadsdk.Common.Utils.Logger;
import com.dordevel.ffadsdk.R;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebLoadInstrument;
import com.tencent.qapmsdk.impl.instrumentation.QAPMWebViewClient;

/**
 * 富媒体广告Activity
 */
public class FFAdGWebActivity extends Activity {
    private WebView webView;//核心Webview
    private Button closeButton;//关闭按钮

    /**
     * An ActivityInfo orientation constant taken from the Intent; portrait when the extra is
     * absent.
     */
    private int screenOrientation;

    private String htmlUrl;//富媒体地址链接
    private String appId;//appId 用于激励视频
    private String adId;//adId 用于激励视频

    /**
     * Null until the page first requests a video, replaced on every request, and read on the UI
     * thread by showRewardVideo.
     */
    private FFRewardVideoAd rewardVideoAd;//激励视频广告位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QAPMTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_ffweb);

        //获取富媒体htmlUrl
        Intent intent = getIntent();
        // The caller must put the extras under exactly these keys: htmlUrlStr, appId, adId and
        // screenOrientation.
        htmlUrl = intent.getStringExtra("htmlUrlStr");
        //激励视频参数
        appId = intent.getStringExtra("appId");
        adId = intent.getStringExtra("adId");
        //屏幕是横屏还是竖屏
        screenOrientation = intent.getIntExtra("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A null or empty value stops setup here: the layout is shown but webView is never
        // assigned, so the later null checks on webView skip it.
        if(TextUtils.isEmpty(htmlUrl) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(adId)) {
            //参数有问题：htmlUrl、appId、adId都不能为空~~
            Logger.d("参数错误: htmlUrl、appId、adId都不能为空~");
            sendRewardCallback("onError", "参数错误: htmlUrl、appId、adId都不能为空~");

            // Ends the create instrumentation on this early return too, matching the call at the
            // end of the normal path.
            QAPMAppInstrumentation.activityCreateEndIns();
            return;
        }

        //设置横屏还是竖屏
        setRequestedOrientation(screenOrientation);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sticky immersive mode hides the navigation bar; a swipe shows the bars only for a moment
        // before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        webView = (WebView)findViewById(R.id.ff_ad_g_webview);
        closeButton = (Button)findViewById(R.id.ff_ad_g_c_btn);

        closeButton.setBackgroundResource(R.drawable.g_close);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // The page is laid out at the width its viewport asks for and zoomed out so the whole
        // width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compatibility mode lets an https page still load some http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //WebviewClient对象
        QAPMWebViewClient webViewClient = new QAPMWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https stay inside the WebView; any other scheme is handed to
                // Android as a browsable VIEW intent, and returning true tells the WebView the URL
                // was handled. If no app can open it, startActivity throws and false lets the
                // WebView try the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clears any explicit target so the intent resolves only by action,
                        // category and data.
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        };
        // Both branches install webViewClient; the second registers it through
        // QAPMWebLoadInstrument.
        if(!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        }else {
            QAPMWebLoadInstrument.setWebViewClient(webView,webViewClient);
        }

        //webview备注网页上图标，标题等的变化
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        //下载网络上文件
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Only URLs ending in .apk are acted on, by passing them to whatever app handles a
                // VIEW intent for that URL; any other download is ignored.
                if (url.endsWith(".apk")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    FFAdGWebActivity.this.startActivity(intent);
                }
            }
        });

        //添加到JS中的变量名，供JS对象调用
        webView.addJavascriptInterface(new RewardVideoBridge(), "messageHandlers");
        //加载播放html
        webView.loadUrl(htmlUrl);

        // Finishing leads to onDestroy, which clears and then releases the WebView.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v,this);
                FFAdGWebActivity.this.finish();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        QAPMAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        QAPMAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // webView is null when onCreate stopped early on missing parameters.
        if (webView!=null) {
            webView.onResume();
        }

        QAPMAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onPause(){
        super.onPause();
        if (webView!=null) {
            webView.onPause();
        }
    }
    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView == null) {
            return;
        }

        // Passing true also removes the disk cache; history, form data and remembered SSL choices
        // are cleared before the WebView is destroyed.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearSslPreferences();

        /**
         * 延迟释放Webview
         */
        long timeout = ViewConfiguration.getZoomControlsTimeout();
        // destroy() is posted to this main-thread Handler and runs after the zoom-controls timeout
        // rather than at once; until then the field still refers to the live WebView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.destroy();
            }
        },timeout);

    }

    /**
     * Activity重启处理插装
     */
    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();

        QAPMAppInstrumentation.activityRestartEndIns();
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideo() {
        //设置激励视频广告位
        if(rewardVideoAd != null) {
            rewardVideoAd= null;
        }
        // A fresh ad object is built on every request, so a later show uses the most recent load.
        rewardVideoAd = new FFRewardVideoAd(FFAdGWebActivity.this);

        // The request enables deep links, sizes images to the full screen in pixels and sends an
        // empty user id.
        FFRewardVideoRequest requst = new FFRewardVideoRequest.Builder().setSupportDeepLink(true)
                .setImageSize(AdUtils.getScreenWidth(this),AdUtils.getScreenHeight(this))
                .setUserId("")
                .setOrientation(1)
                .build();

        // Each listener event maps to a fixed funcName that the page receives as the first
        // argument of FFRewardVideoBack; onReward, for example, sends 'onReward' with its message.
        rewardVideoAd.loadAd(FFAdGWebActivity.this, appId, adId, requst, new FFRewardVideoListener() {

            @Override
            public void onAdLoad() {
                sendRewardCallback("onADLoad", "激励视频数据响应成功~");
            }

            @Override
            public void onVideoCached() {
                sendRewardCallback("onVideoCached", "激励视频视频缓存成功~");
            }

            @Override
            public void onAdShow() {
                sendRewardCallback("onADShow", "激励视频视频展示~");
            }

            @Override
            public void onAdExpose() {
                sendRewardCallback("onADExpose", "激励视频发送曝光~");
            }

            @Override
            public void onReward() {
                sendRewardCallback("onReward", "激励视频激励完成~");
            }

            @Override
            public void onAdClick() {
                sendRewardCallback("onADClick", "激励视频视频点击~");
            }

            @Override
            public void onVideoComplete() {
                sendRewardCallback("onVideoComplete", "激励视频视频点击~");
            }

            @Override
            public void onAdClose() {
                sendRewardCallback("onADClose", "激励视频广告关闭~");
            }

            @Override
            public void onError(int type, String msg) {
                // The error type is not forwarded; the page only sees the message text.
                sendRewardCallback("onError", "激励视频错误:" + msg + "~");
            }
        });
    }

    /**
     * 回调JS方法
     */
    private void sendRewardCallback(String funcName, String msg) {
        // 转义消息内容，避免破坏JS字符串
        String safeMsg = msg == null ? null : msg.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Example: msg "it's" becomes it\'s, giving
        // javascript:FFRewardVideoBack('onReward','it\'s'). funcName is not escaped, so it must
        // stay one of the fixed names used in this class; a null msg ends up as the text null
        // inside the quotes.
        final String js = "javascript:FFRewardVideoBack('" + funcName + "','" + safeMsg + "')";
        //执行JS脚本
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // webView is null only when onCreate stopped early, and then no script is run.
                if (webView == null) {
                    return;
                }

                // evaluateJavascript exists from API 19 and its result is ignored by the empty
                // callback; older versions run the javascript: URL through loadUrl.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                } else {
                    webView.loadUrl(js);
                }
            }
        });
    }

    /**
     * Webview交互类
     */
    public class RewardVideoBridge {

        /**
         * 客户端的激励视频广告加载事件
         */
        @JavascriptInterface
        public void requestRewardVideo() {

            // Same check as in onCreate; on success the ad is loaded directly from the JavaScript
            // bridge thread.
            if(TextUtils.isEmpty(htmlUrl) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(adId)) {
                //参数有问题：htmlUrl、appId、adId都不能为空~~
                Logger.d("参数错误: htmlUrl、appId、adId都不能为空~");
                sendRewardCallback("onError", "参数错误: htmlUrl、appId、adId都不能为空~");
            } else {
                loadRewardVideo();
            }
        }

        /**
         * 客户端的激励视频广告显示事件
         */
        @JavascriptInterface
        public void showRewardVideo() {
            Logger.log("JS调用了Android的hello方法");
            try {
                // showAd is moved to the UI thread. The field is copied to a local first so that a
                // reload replacing rewardVideoAd cannot change the object between the null check
                // and the call; if the page shows before requesting, nothing happens.
                FFAdGWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FFRewardVideoAd ad = rewardVideoAd;
                        if (ad == null) {
                            return;
                        }
                        ad.showAd(FFAdGWebActivity.this);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is only logged before default handling, so Back still finishes the activity as
        // usual.
        QAPMActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

}
