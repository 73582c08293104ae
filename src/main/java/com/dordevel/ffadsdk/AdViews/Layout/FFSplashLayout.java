/*
 * Holds the state of a splash-screen ad view: display flags, countdown values, two CountdownTimer
 * references, ad JSON and URL arrays, a container, several ad objects and a SplashListener for
 * callbacks. The constructor stores the context and listener, and releaseAd stops the adController
 * timer.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.m;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dordevel.ffadsdk.AdViews.splash.SplashListener;
import com.dordevel.ffadsdk.Common.utils.CountdownTimer;
import com.qq.e.ads.splash.SplashAD;

import org.json.JSONArray;
import org.json.JSONObject;

public class FFSplashLayout extends RelativeLayout {
    private Button skipButton = null;
    private RelativeLayout rootLayout = null;
    private View logoView = null;
    private TextView countdownText = null;
    private Context context = null;
    private Boolean loaded = false;
    private Boolean clicked = false;
    private Boolean skippable = false;
    private Boolean finished = false;
    private Boolean paused = false;
    private String sourceName = "";
    private String sourceTag = "";
    private CountdownTimer adHolder;
    private CountdownTimer adController;
    private int elapsedSeconds;
    private int countdownSeconds;
    private JSONObject adJson;
    public String adToken;
    public String adId;
    private SplashListener splashListener;
    private View splashView;
    private JSONArray imageUrls;
    private JSONArray extraUrls;
    private ViewGroup container;
    private SplashAD gdtSplashAd;           //广点通开屏广告对象
    private m baiduSplashAd;              //百度广告对象
    private TTAdNative ttAdNative;              //穿山甲广告广告对象
    private View skipView;

    public FFSplashLayout (Context context,SplashListener splashListener) {
        super(context);
        this.context = context;
        this.splashListener = splashListener;
        // paused still holds its initial false when this runs, so skippable starts out false.
        this.skippable = this.paused;
    }

    //销毁掉计时器
    private void releaseAd() {
        // Cancels adController and drops the reference, so a second call does nothing; adHolder is
        // left running.
        if(this.adController != null){
            this.adController.cancel();
            this.adController = null;
        }
    }


}
