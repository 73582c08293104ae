/*
 * Loads and shows rewarded video ads through the Bytedance ad SDK, one load for each entry of the
 * code id map. A Handler on the main looper drives the requests. A send message resets a budget of
 * three and falls through into the retry case, which schedules another retry ten seconds later
 * while budget remains and then calls requestRewardVideoAd. Each loaded ad is stored under its map
 * key, and interaction and download listeners are then bound again on every stored ad. The cached
 * callback sets the loaded flag and cancels pending retries, while closing an ad clears the flag
 * and starts a new cycle. destroy drops pending messages and state, so later load callbacks return
 * early.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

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
import com.sohu.mptv.ad.sdk.module.event.unionrewards.UnionRewardEvent;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ToutiaoRewardVideoAdLoader implements ISohuRewardVideoAdLoader {

    public static final String TAG = "ToutiaoRewardVideoAdLoader";
    public static final int SEND_REQUEST_REWARD_VIDEO = 1;
    public static final int RETRY_REWARD_VIDEO = 2;
    /**
     * Source tag sent with every request event in requestRewardVideoAd.
     */
    public final String RewardVideoSource = "tt";
    public final Handler threadHandler;
    public volatile TTRewardVideoAd mttRewardVideoAd;
    /**
     * Latest loaded ad for each code id map key; a reload for the same key replaces the entry.
     * destroy sets it to null, and the load and cached callbacks check for that before touching
     * state.
     */
    public volatile HashMap<String, TTRewardVideoAd> rewardVideoAds = new HashMap<>();
    /**
     * Replaced in the constructor by the shared CategoryCode map, so the initial empty map is
     * never used for requests.
     */
    public ConcurrentHashMap<String, String> codeIdMap = new ConcurrentHashMap<>();
    public Context mContext;
    public volatile String mUserId = "";
    /**
     * One flag covers every key: it becomes true when any ad finishes caching, and becomes false
     * on any new load, on close and on destroy.
     */
    public volatile boolean mIsLoaded = false;
    public ISohuRewardVideoAdLoader.RewardVideoAdListener mListener;
    /**
     * Attempts left in the current cycle. Trace: send sets 3, schedules a retry, requests and
     * leaves 2; the retries leave 1, then 0, scheduling again each time; the retry that finds 0
     * schedules nothing but still requests, leaving -1. A cycle therefore makes up to four
     * requests unless a cached ad cancels the retries.
     */
    public volatile int requestCount = 3;
    /**
     * Request id for each key, used to pair the request event with its result event; the entry is
     * removed once the result is reported.
     */
    public ConcurrentHashMap<String, String> uuidMap = new ConcurrentHashMap<>();

    public ToutiaoRewardVideoAdLoader(Context mContext) {
        this.mContext = mContext;
        // Runs before the Handler exists, so the code ids are in place before any message can
        // trigger a request.
        getCodeids();
        // Bound to the main looper, so requests and retries always run on the main thread
        // whichever thread posts the message.
        threadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SEND_REQUEST_REWARD_VIDEO:
                        requestCount = 3;
                        // 新请求重置次数后继续走重试流程
                    case RETRY_REWARD_VIDEO:
                        // The next retry is scheduled before the request on purpose: when the
                        // switch is off, requestRewardVideoAd removes RETRY messages, which
                        // cancels this one and ends the cycle. Scheduling it afterwards would
                        // leave it alive.
                        if (requestCount > 0 && threadHandler != null) {
                            threadHandler.sendEmptyMessageDelayed(RETRY_REWARD_VIDEO, 10000);
                        }

                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "requestRewardVideoAd  request onThread start");
                        }

                        requestRewardVideoAd();

                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "requestRewardVideoAd  request onThread end");
                        }
                        // The budget is spent after the request; requestCount is not checked again
                        // until the next retry message arrives.
                        requestCount--;
                        if (LogUtil.DEBUG) {
                            // Number of the attempt just made, e.g. 3 - 2 = 1 after the first
                            // request of a cycle.
                            int count = 3 - requestCount;
                            if (msg.what == SEND_REQUEST_REWARD_VIDEO && LogUtil.DEBUG) {
                                LogUtil.d(TAG, "发起头条激励视频请求, 当前次数：" + count);
                            }
                            if (msg.what == RETRY_REWARD_VIDEO && LogUtil.DEBUG) {
                                LogUtil.d(TAG, "上次激励视频请求缓存本地失败 重试头条激励视频请求，当前次数：" + count);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 读取头条激励视频的 codeid 配置
     */
    private void getCodeids() {
        // The shared map must really be a ConcurrentHashMap, or this cast throws
        // ClassCastException in the constructor.
        codeIdMap = (ConcurrentHashMap<String, String>) CategoryCode.ADS_TOUTIAO_REWARDVIDEO_MAP;
    }

    /**
     * Attaches a download listener that only logs to every stored ad. It is called after each
     * load, so ads loaded earlier get a new listener each time.
     */
    private void setDownloadListener() {

        for (TTRewardVideoAd ad : rewardVideoAds.values()) {
            if (ad == null) {
                continue;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onDownloadActive");
                    }
                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onDownloadFailed");
                    }
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onDownloadFinished");
                    }
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onDownloadPaused");
                    }
                }

                @Override
                public void onIdle() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onIdle");
                    }
                }

                @Override
                public void onInstalled(String s, String s1) {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setDownloadListener, onInstalled");
                    }
                }
            });
        }
    }

    /**
     * 绑定广告行为回调
     */
    private void setRewardAdInteractionListener() {
        // Called after each load and binds a new listener on every stored ad. Show and error
        // callbacks go to mListener, which is read when the event fires, so they reach whichever
        // listener the latest showRewardVideoAd call set.
        LogUtil.d(TAG, "setRewardAdInteractionListener");

        for (TTRewardVideoAd ad : rewardVideoAds.values()) {
            if (ad == null) {
                continue;
            }
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onAdShow");
                    }
                    if (null != mListener) {
                        mListener.onShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onAdVideoBarClick");
                    }
                }

                @Override
                public void onAdClose() {
                    LogUtil.d(TAG, "setRewardAdInteractionListener, onAdClose");
                    // The shown ad is used up, so the flag is cleared and a full new request cycle
                    // begins before the close is reported.
                    mIsLoaded = false;
                    if (threadHandler != null) {
                        threadHandler.sendEmptyMessage(SEND_REQUEST_REWARD_VIDEO);
                    }
                    Message msg = new Message();
                    // Close and completion both report through
                    // SohuRewardVideoAdLoader.RewardVideoAdCallback and are told apart by
                    // msg.what, 2 here and 1 in onVideoComplete.
                    msg.what = 2;
                    msg.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
                }

                @Override
                public void onVideoComplete() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onVideoComplete");
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
                }

                @Override
                public void onVideoError() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onVideoError");
                    }
                    if (null != mListener) {
                        mListener.onVideoPlayedError();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                           String rewardName, int errorCode, String errorMsg) {
                    // Only logs the reward result; completion is reported separately in
                    // onVideoComplete.
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onRewardVerify");
                        LogUtil.d(TAG, "rewardVerify = " + rewardVerify
                                + ", rewardAmount = " + rewardAmount
                                + ", rewardName = " + rewardName
                                + ", errorCode =" + errorCode
                                + ", errorMsg =" + errorMsg);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (LogUtil.DEBUG) {
                        LogUtil.d(TAG, "setRewardAdInteractionListener, onSkippedVideo");
                    }
                }
            });
        }

    }

    @Override
    public void destroy() {
        if (threadHandler != null) {
            // A null token removes every pending send and retry message, so no request cycle
            // outlives destroy.
            threadHandler.removeCallbacksAndMessages(null);
        }
        mUserId = null;
        mIsLoaded = false;
        mContext = null;
        mListener = null;
        mttRewardVideoAd = null;
        // Setting this to null makes later load and cached callbacks return early instead of
        // storing ads or setting the loaded flag.
        rewardVideoAds = null;
    }

    @Override
    public void setRewardVideoAdActivity(Activity Activity) {

    }

    @Override
    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public void prepareRewardVideoAd() {
        LogUtil.d(TAG, "准备头条激励视频");
        if (threadHandler != null) {
            threadHandler.sendEmptyMessage(SEND_REQUEST_REWARD_VIDEO);
        }
    }

    /**
     * Starts one asynchronous load for each code id and returns before any result. If the switch
     * is off it cancels pending retries, ending the cycle; if no TTAdNative is available it
     * returns with retries still scheduled.
     */
    public void requestRewardVideoAd() {
        LogUtil.d(TAG, "requestRewardVideoAd");
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "requestRewardVideoAd  getAdNative start");
        }

        if (!DspProvider.isToutiaoRewardVideoEnable(mContext)) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "isTouTiaoRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            if (threadHandler != null) {
                threadHandler.removeMessages(RETRY_REWARD_VIDEO);
            }
            return;
        }

        TTAdNative mTTAdNative = ToutiaoConfig.getAdNative(mContext);
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "requestRewardVideoAd  getAdNative end");
        }
        if (mTTAdNative == null) {
            return;
        }
        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "requestRewardVideoAd  AdSlot.Builder start");
        }

        LogUtil.d(TAG, "codeIdMap.count=" + (codeIdMap.size()));
        for (final String key : codeIdMap.keySet()) {
            LogUtil.d(TAG, "codeIdMap.get(key)=" + (codeIdMap.get(key)));
            // Every slot asks for portrait 1080x1920 material and carries the current mUserId.
            AdSlot adSlot = new AdSlot.Builder()
                    //广告位id
                    .setCodeId(codeIdMap.get(key))
                    .setSupportDeepLink(true)
                    //期望的素材尺寸
                    .setImageAcceptedSize(1080, 1920)
                    //设置用户 ID
                    .setUserID(mUserId)
                    //设置期望视频播放方向为竖屏
                    .setOrientation(1)
                    .build();

            // Each attempt makes a fresh id for the key and overwrites any id still pending. The
            // callbacks read uuidMap when they fire, not the id made here.
            uuidMap.put(key, String.valueOf(UUID.randomUUID()));
            UnionRewardEvent.request(uuidMap.get(key), codeIdMap.get(key), RewardVideoSource);
            try {
                //调用广告加载接口
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "requestRewardVideoAd  loadRewardVideoAd start");
                }
                mttRewardVideoAd = null;

                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        UnionRewardEvent.requestResult(uuidMap.get(key), false);
                        uuidMap.remove(key);
                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "loadRewardVideoAd, onError, code = "
                                    + code + ", message" + message);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "loadRewardVideoAd, onRewardVideoAdLoad, ttRewardVideoAd = " + ad);
                        }
                        // A newly loaded ad is not playable until its video is cached, so the flag
                        // stays false until onRewardVideoCached.
                        mIsLoaded = false;
                        if (rewardVideoAds == null) {
                            return;
                        }
                        rewardVideoAds.put(key, ad);
                        UnionRewardEvent.requestResult(uuidMap.get(key), true);
                        uuidMap.remove(key);
                        // Rebinding covers the new ad and also binds again on every ad stored
                        // earlier.
                        setRewardAdInteractionListener();
                        setDownloadListener();

                    }

                    @Override
                    public void onRewardVideoCached() {
                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "loadRewardVideoAd, onRewardVideoCached");
                        }
                        if (rewardVideoAds == null) {
                            return;
                        }
                        // Any key finishing its cache marks the loader ready and cancels the
                        // remaining retries of the cycle.
                        mIsLoaded = true;
                        if (threadHandler != null) {
                            threadHandler.removeMessages(RETRY_REWARD_VIDEO);
                        }
                    }
                });

                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "requestRewardVideoAd  loadRewardVideoAd end");
                }
            } catch (Exception e) {
                LogUtil.printeException(TAG, e);
            }
        }

        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "requestRewardVideoAd  AdSlot.Builder end");
        }

    }

    @Override
    public void showRewardVideoAd(Activity activity, ISohuRewardVideoAdLoader.RewardVideoAdListener listener, String codeId) {
        LogUtil.d(TAG, "showRewardVideoAd");
        LogUtil.d(TAG, "codeId==" + codeId);
        mListener = listener;

        LogUtil.d(TAG, "播放激励视频");

        if (activity == null) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "showRewardVideoAd, activity == null");
            }
            return;
        }
        // Because the flag is shared, a cached ad for key "a" lets a call for key "b" through;
        // that call then plays b's stored ad, or returns if b has none.
        if (!mIsLoaded) {
            LogUtil.d(TAG, "没有准备完成");
        } else {
            TTRewardVideoAd mttRewardVideoAd = rewardVideoAds.get(codeId);
            if (mttRewardVideoAd == null) {
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "showRewardVideoAd, mttRewardVideoAd == null");
                }
                return;
            }
            LogUtil.d(TAG, "播放激励视频");
            mttRewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
