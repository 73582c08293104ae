/*
 * Loads Toutiao rewarded-video ads for every configured ad slot, caches them per slot and plays
 * one on request. prepareRewardVideoAd posts MSG_REQUEST to a main-looper Handler, and the Handler
 * calls requestRewardVideoAd again every 10 seconds until a video is cached, the switch is off, or
 * the retries run out. Each load callback stores its ad in adCache and re-binds the playback and
 * download listeners on every cached ad. The loaded flag is shared by all slots and gates
 * showRewardVideoAd. Closing an ad starts a fresh request round. destroy clears the pending
 * messages and the shared state.
 */
package app.toutiao;

import ad.utils.SdkLog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoConfig;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 头条激励视频广告加载器
 */
public class ToutiaoRewardVideoAdLoader implements ISohuRewardVideoAdLoader {
    public static final String LOG_TAG = "ToutiaoRewardVideoAdLoader";

    /**
     * Used for the enable-switch check and to obtain the TTAdNative. destroy sets it to null.
     */
    public Context context;
    //广告缓存，key为广告位
    public volatile HashMap<String, TTRewardVideoAd> adCache = new HashMap<>();
    //广告位
    public ConcurrentHashMap<String, String> codeIdMap = new ConcurrentHashMap<>();
    //广告奖励监听
    public RewardVideoAdListener rewardListener;
    //广告是否已准备完成
    public volatile boolean loaded = false;
    // 异步刷新的handler
    public final Handler handler;
    // 消息id
    public static final int MSG_REQUEST = 1;
    /**
     * A delayed message the handler posts to itself. MSG_REQUEST runs the same branch but first
     * resets retryCount to 3.
     */
    public static final int MSG_RETRY = 2;
    public volatile TTRewardVideoAd rewardVideoAd;
    /**
     * Passed as the user id of every AdSlot that requestRewardVideoAd builds. destroy sets it to
     * null.
     */
    public volatile String userId = "";
    // 重试次数
    public volatile int retryCount = 3;

    /**
     * The slot map is taken from CategoryCode before the handler is created, so the first request
     * already sees every configured slot.
     */
    public ToutiaoRewardVideoAdLoader(final Context context) {
        this.context = context;
        initCodeIdMap();
        // The handler is bound to the main looper, so each handler-driven requestRewardVideoAd
        // call and retry runs on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_REQUEST:
                        // MSG_REQUEST has no break and falls through into the MSG_RETRY branch
                        // after resetting the counter. One round runs like this: a request at
                        // count 3 schedules a retry and leaves 2; the retries at 10 s and 20 s
                        // leave 1 and 0; the retry at 30 s schedules nothing and leaves -1. That
                        // makes four loads in all unless onRewardVideoCached or the switch check
                        // removes MSG_RETRY first.
                        retryCount = 3;
                    case MSG_RETRY: {
                        //重试次数>0 开启异步刷新 间隔10秒
                        if (retryCount > 0) {
                            if (getHandler() != null) {
                                // The next retry is scheduled before this request runs, so a
                                // cached callback during the load can still cancel it.
                                getHandler().sendEmptyMessageDelayed(MSG_RETRY, 10 * 1000);
                            }
                        }
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  request onThread start");
                        }
                        requestRewardVideoAd();
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  request onThread end");
                        }
                        //重试次数减1
                        retryCount--;
                        if (SdkLog.enabled) {
                            // Attempts made in this round, logged after the decrement. The first
                            // request logs 1 and the last retry logs 4.
                            int count = 3 - retryCount;
                            if (msg.what == MSG_REQUEST) {
                                SdkLog.logDebug2(LOG_TAG, "发起头条激励视频请求, 当前次数：" + count);
                            }
                            if (msg.what == MSG_RETRY) {
                                SdkLog.logDebug2(LOG_TAG, "上次激励视频请求缓存本地失败 重试头条激励视频请求，当前次数：" + count);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Tears down the loader. The load callbacks check adCache for null, so a load that finishes
     * after this call does nothing.
     */
    @Override
    public void destroy() {
        //销毁消息和信息
        if (handler != null) {
            // A null token removes every pending MSG_REQUEST and MSG_RETRY, which ends any retry
            // round.
            handler.removeCallbacksAndMessages(null);
        }
        userId = null;
        // With loaded false, showRewardVideoAd returns before it reads the now-null adCache.
        loaded = false;
        context = null;
        rewardListener = null;
        rewardVideoAd = null;
        adCache = null;
    }

    /**
     * True only after some slot's video has finished caching and before the next load result or a
     * close.
     */
    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Starts a request round of up to four loads asynchronously through the handler; it does not
     * load on the calling stack.
     */
    @Override
    public void prepareRewardVideoAd() {
        //发起广告请求
        SdkLog.logDebug2(LOG_TAG, "准备头条激励视频");
        if (handler != null) {
            handler.sendEmptyMessage(MSG_REQUEST);
        }
    }

    /**
     * No-op; playback uses only the activity passed to showRewardVideoAd.
     */
    @Override
    public void setRewardVideoAdActivity(Activity tt_activity) {

    }

    @Override
    public void showRewardVideoAd(Activity activity, RewardVideoAdListener listener, String codeId) {
        SdkLog.logDebug2(LOG_TAG, "showRewardVideoAd");
        SdkLog.logDebug2(LOG_TAG, "codeId==" + codeId);
        // The listener is stored before the checks below, so even a call that returns early
        // replaces the previous listener.
        rewardListener = listener;
        //广告展示
        SdkLog.logDebug2(LOG_TAG, "播放激励视频");
        if (null == activity) {
            if (SdkLog.enabled) {
                SdkLog.logDebug2(LOG_TAG, "showRewardVideoAd, activity == null");
            }
            return;
        }
        // The flag is shared by all slots, so a video cached for one slot lets the call through
        // for any codeId. A missing ad is then caught by the null check below.
        if (!loaded) {
            SdkLog.logDebug2(LOG_TAG, "没有准备完成");
            return;
        }
        // adCache is keyed by the codeIdMap key, not by the slot id sent to the SDK, so codeId
        // must be one of the map's keys.
        TTRewardVideoAd mttRewardVideoAd = adCache.get(codeId);
        if (mttRewardVideoAd == null) {
            if (SdkLog.enabled) {
                SdkLog.logDebug2(LOG_TAG, "showRewardVideoAd, mttRewardVideoAd == null");
            }
            return;
        }
        SdkLog.logDebug2(LOG_TAG, "播放激励视频");
        mttRewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * 初始化广告位
     */
    private void initCodeIdMap() {
        // Replaces the field's initial map with the CategoryCode map. The cast throws
        // ClassCastException if that map is not a ConcurrentHashMap.
        codeIdMap = (ConcurrentHashMap<String, String>) CategoryCode.ADS_TOUTIAO_REWARDVIDEO_MAP;
    }

    /**
     * 获取广告数据
     */
    public void requestRewardVideoAd() {
        // Issues one asynchronous SDK load per entry in codeIdMap; results arrive later through
        // the listener. With an empty map nothing is loaded, but the handler's retries still
        // continue.
        SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd");
        if (SdkLog.enabled) {
            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  getAdNative start");
        }
        //激励视频开关是否关闭
        if (!DspProvider.isToutiaoRewardVideoEnable(context)) {
            if (SdkLog.enabled) {
                SdkLog.logDebug2(LOG_TAG, "isTouTiaoRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            if (handler != null) {
                // With the switch off, the pending retry is cancelled so the round stops here; the
                // handler still decrements the counter for this call.
                handler.removeMessages(MSG_RETRY);
            }
            return;
        }
        TTAdNative mTTAdNative = ToutiaoConfig.getAdNative(context);
        if (SdkLog.enabled) {
            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  getAdNative end");
        }
        if (null == mTTAdNative) {
            // A null TTAdNative returns without cancelling retries, so the next scheduled retry
            // tries again.
            return;
        }
        if (SdkLog.enabled) {
            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  AdSlot.Builder start");
        }
        //请求所有广告位广告
        SdkLog.logDebug2(LOG_TAG, "codeIdMap.count=" + codeIdMap.size());
        // key is final so the callback below can cache its ad under the slot it was requested for.
        for (final String key : ((AbstractMap<String, String>) codeIdMap).keySet()) {
            SdkLog.logDebug2(LOG_TAG, "codeIdMap.get(key)=" + codeIdMap.get(key));
            // The map value is the slot id sent to the SDK. The slot asks for deep-link support, a
            // 1080x1920 image and orientation 1.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeIdMap.get(key))
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID(userId)//用户id
                    .setOrientation(1)//期望视频的播放方向
                    .build();
            //加载广告
            try {
                if (SdkLog.enabled) {
                    SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  loadRewardVideoAd start");
                }
                rewardVideoAd = null;
                // Returns at once; onRewardVideoAdLoad and onRewardVideoCached are invoked later
                // for this slot.
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {


                    @Override//请求广告失败的回调
                    public void onError(int code, String message) {
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(LOG_TAG,
                                    "loadRewardVideoAd, onError, code = " + code +  ", message" + message);
                        }
                    }

                    @Override//广告素材加载到内存的回调
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(LOG_TAG,
                                    "loadRewardVideoAd, onRewardVideoAdLoad, ttRewardVideoAd = " + ad);
                        }
                        //返回广告数据表示加载结束 结束准备状态
                        loaded = false;
                        // adCache is null only after destroy, so a late result is dropped instead
                        // of repopulating a destroyed loader.
                        if (adCache == null) {
                            return;
                        }
                        // A newer ad for the same slot replaces the older one.
                        adCache.put(key, ad);
                        // Both binders walk all cached ads, so each load re-installs the listeners
                        // on every slot's ad, not only on this one.
                        bindRewardAdListeners();
                        bindDownloadListeners();
                    }

                    @Override
                    public void onRewardVideoCached() {//广告视频素材下载完成回调
                        if (SdkLog.enabled) {
                            SdkLog.logDebug2(LOG_TAG, "loadRewardVideoAd, onRewardVideoCached");
                        }
                        //下载完成 加载完成
                        if (adCache == null) {
                            return;
                        }
                        // The flag becomes true only once the video file is cached, not when the
                        // ad data arrives. This stops the retry round for all slots at once.
                        loaded = true;
                        if (getHandler() != null) {
                            getHandler().removeMessages(MSG_RETRY);
                        }
                    }
                });
                if (SdkLog.enabled) {
                    SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  loadRewardVideoAd end");
                }
            } catch (Exception e) {
                SdkLog.logErrorWithStack(LOG_TAG, e);
            }
        }
        if (SdkLog.enabled) {
            SdkLog.logDebug2(LOG_TAG, "requestRewardVideoAd  AdSlot.Builder end");
        }
    }

    /**
     * 绑定激励视频广告监听器
     */
    private void bindRewardAdListeners() {
        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener");
        // Null entries are skipped. Each ad gets its own listener instance, but all of them report
        // to the one rewardListener field.
        for (TTRewardVideoAd mttRewardVideoAd : adCache.values()) {
            if (null == mttRewardVideoAd) {
                continue;
            }
            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onAdShow");
                    }
                    // rewardListener is null until the first showRewardVideoAd call and again
                    // after destroy.
                    if (rewardListener != null) {
                        rewardListener.onShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onAdVideoBarClick");
                    }
                }

                @Override
                public void onAdClose() {
                    SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onAdClose");
                    //重置准备状态
                    loaded = false;
                    // Starts a new request round, with the counter reset to 3, so another ad is
                    // fetched after each close.
                    if (getHandler() != null) {
                        getHandler().sendEmptyMessage(MSG_REQUEST);
                    }
                    Message message = new Message();
                    // Reports the close to SohuRewardVideoAdLoader with what set to MSG_RETRY (2)
                    // and arg1 set to 1.
                    message.what = MSG_RETRY;
                    message.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
                }

                @Override
                public void onVideoComplete() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onVideoComplete");
                    }
                    Message message = new Message();
                    // Completion is reported to the same callback as a close, told apart by what
                    // set to MSG_REQUEST (1), again with arg1 set to 1.
                    message.what = MSG_REQUEST;
                    message.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
                }

                @Override
                public void onVideoError() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onVideoError");
                    }
                    if (rewardListener != null) {
                        rewardListener.onVideoPlayedError();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onRewardVerify");
                        SdkLog.logDebug2(LOG_TAG, "rewardVerify = " + rewardVerify + ", rewardAmount = " + rewardAmount
                                + ", rewardName = " + rewardName + ", errorCode =" + errorCode + ", errorMsg =" + errorMsg);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setRewardAdInteractionListener, onSkippedVideo");
                    }
                }
            });
        }
    }

    /**
     * 绑定下载类 广告监听器
     */
    private void bindDownloadListeners() {
        // Every download callback only writes a debug log; none of them changes the loader's
        // state.
        for (TTRewardVideoAd mttRewardVideoAd : adCache.values()) {
            if (null == mttRewardVideoAd) {
                continue;
            }
            mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onIdle() {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onIdle");
                    }
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onDownloadActive");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onDownloadPaused");
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onDownloadFailed");
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onDownloadFinished");
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (SdkLog.enabled) {
                        SdkLog.logDebug2(LOG_TAG, "setDownloadListener, onInstalled");
                    }
                }
            });
        }
    }

    private Handler getHandler() {
        return handler;
    }
}
