/*
 * Chooses which third-party network shows a rewarded video and relays playback events to a
 * RewardVideoAdListener. The constructor creates the Toutiao and Sigmob loaders when their SDKs
 * are enabled and installs a static main-looper handler. prepareRewardVideoAd and
 * setRewardVideoAdActivity preload ads. showRewardVideoAd walks the configured priority list until
 * one network shows an ad, and otherwise opens ToutiaoSplashActivity. Messages sent through
 * RewardVideoAdCallback reach the listener of the most recently constructed loader.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import ad.reward.sigmob.SigmobInitializer;
import ad.reward.sigmob.SigmobRewardVideoLoader;
import analytics.tracker.AnalyticsTracker;
import app.analytics.event.AnalyticsEvent;
import ads.toutiao.ToutiaoRewardVideoAdLoader;
import app.ad.util.AdConfigPrefs;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sohu.mptv.ad.sdk.module.activity.ToutiaoSplashActivity;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import java.util.List;

// 视频激励广告
public class SohuRewardVideoAdLoader implements ISohuRewardVideoAdLoader {

    /**
     * Created only if the Toutiao SDK was enabled at construction.
     */
    public ToutiaoRewardVideoAdLoader toutiaoRewardVideoAdLoader;
    /**
     * Created in the constructor when Sigmob is already initialised, otherwise lazily by
     * setRewardVideoAdActivity.
     */
    public SigmobRewardVideoLoader sigmobRewardVideoAdLoader;

    public final Context mContext;
    public RewardVideoAdListener mListener;

    public static final String TAG = "SohuRewardVideoAdLoader";

    public static final String REWARD_VIDEO_PRIORITY_TOUTIAO_OPEN = "toutiaoOpen";
    public static final String REWARD_VIDEO_PRIORITY_SIGMOB = "sigmob";
    public static final String REWARD_VIDEO_PRIORITY_KUAISHOU = "kuaishou";
    public static final String REWARD_VIDEO_PRIORITY_TOUTIAO = "toutiao";

    /**
     * msg.what codes that mainHandler forwards to the listener.
     */
    public final static int AdPlayFinished = 1;  // 广告时长播放完毕
    public final static int AdClosed = 2;     // 广告播放窗体关闭

    /**
     * Static and reassigned by every constructor. The handler in use therefore belongs to the most
     * recently created loader and forwards to that loader's mListener.
     */
    public static Handler mainHandler;

    public final static int RewardVideoAdPlayFinished = 1;  // 奖励视频播放完毕
    public final static int SplashAdPlayFinished = 2;     // 闪屏播放完毕
    public final static int LocalBottomPlayFinished = 3;


    public SohuRewardVideoAdLoader(Context context) {
        DspProvider.isHXSdkEnable(context);
        if (ToutiaoConfig.getIsTtSdkEnable()) {
            toutiaoRewardVideoAdLoader = new ToutiaoRewardVideoAdLoader(context);
        }
        if (SigmobInitializer.initialized) {
            Logger2.d(TAG, "Sigmobinit.isInit" + SigmobInitializer.initialized);
            sigmobRewardVideoAdLoader = new SigmobRewardVideoLoader(context);
        }
        this.mContext = context;

        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive before showRewardVideoAd has set a listener are dropped.
                if (mListener != null) {
                    switch (msg.what) {
                        case AdPlayFinished:
                            mListener.onVideoPlayedComplete(msg.arg1);
                            Logger2.d(TAG, "onVideoPlayedComplete:" + msg.arg1);
                            break;
                        case AdClosed:
                            mListener.onClose();
                            Logger2.d(TAG, "onVideoAdClosed:" + msg.arg1);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Messages can be sent from any thread and are delivered on the main looper. what =
     * AdPlayFinished passes arg1 to onVideoPlayedComplete, what = AdClosed calls onClose, and
     * other codes are ignored.
     */
    public static void RewardVideoAdCallback(Message msg) {
        mainHandler.sendMessage(msg);
    }

    /**
     * Preloads a Sigmob ad against the given activity. Does nothing when the activity is null or
     * Sigmob is not initialised; the elapsed time is only logged.
     */
    @Override
    public void setRewardVideoAdActivity(Activity activity) {
        Logger2.d(TAG, "prepareRewardVideoAd with activity");
        Long startTime = System.currentTimeMillis();
        DspProvider.isHXSdkEnable(mContext);
        if (activity != null && SigmobInitializer.initialized) {
            if (sigmobRewardVideoAdLoader == null) {
                sigmobRewardVideoAdLoader = new SigmobRewardVideoLoader(mContext);
            }
            sigmobRewardVideoAdLoader.setRewardVideoAdActivity(activity);
            sigmobRewardVideoAdLoader.prepareRewardVideoAd();
        }
        Logger2.d(TAG, "set activity RewardVideoAd" + " + time = "
                + String.valueOf(System.currentTimeMillis()
                - startTime));

    }

    /**
     * Only Toutiao is preloaded here, and only when its SDK is enabled and DspProvider allows
     * rewarded video for this context. Sigmob is prepared in setRewardVideoAdActivity.
     */
    @Override
    public void prepareRewardVideoAd() {
        Logger2.d(TAG, "prepareRewardVideoAd");

        Long startTime = System.currentTimeMillis();
        if (ToutiaoConfig.getIsTtSdkEnable()) { // 头条sdk是否启动
            if (DspProvider.isToutiaoRewardVideoEnable(mContext)) { // 多维是否配置
                toutiaoRewardVideoAdLoader.prepareRewardVideoAd();
            }
        }
        DspProvider.isHXSdkEnable(mContext);

        Logger2.d(TAG, "prepared RewardVideoAd" + " + time = "
                + String.valueOf(System.currentTimeMillis()
                - startTime));
    }


    /**
     * Always true; real readiness is checked per network by the show helpers.
     */
    @Override
    public boolean isLoaded() {
        return true;
    }


    /**
     * The listener is stored before any network is tried. Example with priority [sigmob, toutiao]:
     * a loaded Sigmob ad is shown and the method returns; otherwise Toutiao is tried. Names match
     * ignoring case. Kuaishou always returns false, and values without a branch, such as
     * toutiaoOpen, are skipped.
     */
    @Override
    public void showRewardVideoAd(Activity fatherActivity, RewardVideoAdListener listener, String thirdShowUrl) {
        Logger2.d(TAG, "showRewardVideoAd");
        this.mListener = listener;
        List<String> priorityList = AdConfigPrefs.getRewardVideoPriorityList();
        if (priorityList != null && !priorityList.isEmpty()) {
            for (String value : priorityList) {
                if (REWARD_VIDEO_PRIORITY_TOUTIAO.equalsIgnoreCase(value)) {
                    if (showRewardVideo_toutiao(fatherActivity, thirdShowUrl)) {
                        Logger2.d(TAG, "reward video 成功播放头条");
                        return;
                    }
                } else if (REWARD_VIDEO_PRIORITY_SIGMOB.equalsIgnoreCase(value)) {
                    if (showRewardVideo_sigmob(fatherActivity, thirdShowUrl)) {
                        Logger2.d(TAG, "reward video 成功播放sigmob");
                        return;
                    }
                } else if (REWARD_VIDEO_PRIORITY_KUAISHOU.equalsIgnoreCase(value)) {
                    if (showRewardVideo_kuaishou(fatherActivity, thirdShowUrl)) {
                        Logger2.d(TAG, "reward video 成功播放kuaishou");
                        return;
                    }
                }
            }
        }
        // 没有可播放的三方广告时，打开打底页面
        Logger2.d(TAG, "播放视频/图片打底");
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity mContext. This
        // fallback also runs when the priority list is null or empty.
        Intent intent = new Intent(mContext, ToutiaoSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }

    private boolean showRewardVideo_hx(Activity activity, String thirdShowUrl) {
        return false;
    }

    /**
     * Needs the SDK enabled, DspProvider allowing it and an ad already loaded. The analytics event
     * is tracked only after the show call.
     */
    private boolean showRewardVideo_toutiao(Activity activity, String thirdShowUrl) {
        if (ToutiaoConfig.getIsTtSdkEnable()) {
            if (DspProvider.isToutiaoRewardVideoEnable(mContext)) {
                if (toutiaoRewardVideoAdLoader.isLoaded()) {
                    toutiaoRewardVideoAdLoader.showRewardVideoAd(activity, mListener, thirdShowUrl);
                    // impression打点
                    AnalyticsTracker.getInstance().track(new AnalyticsEvent("1"));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The loader can be null here if Sigmob was initialised after construction and
     * setRewardVideoAdActivity was never called.
     */
    private boolean showRewardVideo_sigmob(Activity activity, String thirdShowUrl) {
        if (SigmobInitializer.initialized) {
            if (sigmobRewardVideoAdLoader != null && sigmobRewardVideoAdLoader.isLoaded()) {
                sigmobRewardVideoAdLoader.showRewardVideoAd(activity, mListener, thirdShowUrl);
                // impression打点
                AnalyticsTracker.getInstance().track(new AnalyticsEvent("5"));
                return true;
            }
        }
        return false;
    }

    private boolean showRewardVideo_kuaishou(Activity activity, String thirdShowUrl) {
        return false;
    }


    /**
     * Clearing the static handler drops pending messages for whichever loader installed it most
     * recently, not only for this one.
     */
    @Override
    public void destroy() {
        Logger2.d(TAG, "destroy");
        if (ToutiaoConfig.getIsTtSdkEnable()) {
            toutiaoRewardVideoAdLoader.destroy();
        }
        if (sigmobRewardVideoAdLoader != null) {
            sigmobRewardVideoAdLoader.destroy();
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

}
