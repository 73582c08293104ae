/*
 * Loads Toutiao reward video ads for every ad slot in a shared code-id map, caches them by map
 * key, and shows one on request. prepareRewardVideoAd posts a request message to a main-thread
 * handler. The handler calls requestRewardVideoAd and schedules retries 10 seconds apart until a
 * video finishes caching, the feature switch turns off, or the retry budget runs out. Each slot's
 * load result is reported under a fresh UUID, which requestIdMap holds until the callback arrives.
 * A single loaded flag gates showRewardVideoAd: it is set when any slot's video is cached and
 * cleared on close, and closing an ad triggers a reload of every slot.
 */
package ads.toutiao;

import ad.report.union.UnionReporter;
import app.ad.util.Logger2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.sohu.mptv.ad.sdk.module.toutiao.ToutiaoTrackingUtils;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ToutiaoRewardVideoAdLoader implements ISohuRewardVideoAdLoader {
    public static final String TAG = "ToutiaoRewardVideoAdLoader";
    /**
     * Set to null before each slot load; the ads that are shown come from adCache instead.
     */
    public volatile TTRewardVideoAd rewardVideoAd;
    /**
     * Loaded ads are keyed by the codeIdMap key, not by the slot id value, and showRewardVideoAd
     * looks them up by that same key. destroy sets this to null, and the load callbacks test for
     * null before writing to it.
     */
    public volatile HashMap<String, TTRewardVideoAd> adCache = new HashMap<>();
    public final String platformCode = ToutiaoTrackingUtils.UNION;
    public Context context;
    /**
     * Bound to the main looper, so the request and retry loop and requestRewardVideoAd run on the
     * UI thread. It is final and created in the constructor, so destroy can always clear its
     * queue.
     */
    public final Handler handler;

    /**
     * MSG_REQUEST starts a fresh cycle with a reset retry budget; MSG_RETRY continues the current
     * cycle with whatever budget is left.
     */
    public static final int MSG_REQUEST = 1;
    public static final int MSG_RETRY = 2;
    /**
     * Replaced in the constructor by the shared category map, so each request cycle iterates
     * whatever slots that map holds at that moment.
     */
    public ConcurrentHashMap<String, String> codeIdMap = new ConcurrentHashMap<>();

    /**
     * Passed to every AdSlot built in requestRewardVideoAd; destroy sets it to null.
     */
    public volatile String userId = "";

    /**
     * One flag shared by all slots. It becomes true after any slot's video is cached, and false
     * after a load callback, an ad close or destroy.
     */
    public volatile boolean loaded = false;
    public RewardVideoAdListener listener;

    /**
     * Remaining retries in the current cycle; it can drop to -1 after the last retry runs.
     */
    public volatile int retryCount = 3; // 3 为 默认次数
    /**
     * Holds the request UUID for each codeIdMap key from the moment the request is sent until
     * onError or onRewardVideoAdLoad reports the outcome and removes it. A new request for the
     * same key overwrites the old entry.
     */
    public ConcurrentHashMap<String, String> requestIdMap = new ConcurrentHashMap<>();

    /**
     * codeIdMap is loaded before the handler exists, and the handler is assigned here so it stays
     * non-null for the object's whole life.
     */
    public ToutiaoRewardVideoAdLoader(Context context) {
        this.context = context;
        loadCodeIdMap();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Unknown message codes return here, before any request is made.
                switch (msg.what) {
                    case MSG_RETRY:
                        break;
                    case MSG_REQUEST:
                        // A fresh request restores the full budget, which also restarts a cycle
                        // that is already running.
                        retryCount = 3;
                        break;
                    default:
                        return;
                }

                // The retry is scheduled before the request, so a success callback or a disabled
                // switch during the request can remove it. Trace: MSG_REQUEST sets 3, schedules a
                // retry, requests, and drops to 2. The retries at 2 and 1 schedule again. The
                // retry at 0 requests without scheduling, so at most four requests go out, about
                // 10 seconds apart.
                if (retryCount > 0) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_RETRY, 1000 * 10);
                    }
                }
                if (Logger2.DEBUG) {
                    Logger2.log(TAG, "requestRewardVideoAd  request onThread start");
                }
                requestRewardVideoAd();
                if (Logger2.DEBUG) {
                    Logger2.log(TAG, "requestRewardVideoAd  request onThread end");
                }
                // Decremented after the request, so the debug index is 1 for the first request and
                // rises to 4 for the last retry.
                retryCount--;
                if (Logger2.DEBUG) {
                    int index = 3 - retryCount;
                    if (msg.what == MSG_REQUEST) {
                        if (Logger2.DEBUG) {
                            Logger2.log(TAG, "发起头条激励视频请求, 当前次数：" + index);
                        }
                    }
                    if (msg.what == MSG_RETRY) {
                        if (Logger2.DEBUG) {
                            Logger2.log(TAG, "上次激励视频请求缓存本地失败 重试头条激励视频请求，当前次数：" + index);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void destroy() {
        // Drops pending request and retry messages, so no reload runs after teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.userId = null;
        this.loaded = false;
        this.context = null;
        this.listener = null;
        this.rewardVideoAd = null;
        // The load callbacks check adCache for null, so ads that arrive after destroy are
        // discarded.
        this.adCache = null;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void prepareRewardVideoAd() {
        Logger2.log(TAG, "准备头条激励视频");
        if (handler != null) {
            // Starts a request cycle asynchronously and returns before any ad has loaded.
            handler.sendEmptyMessage(MSG_REQUEST);
        }
    }

    @Override
    public void setRewardVideoAdActivity(Activity activity) {
    }

    @Override
    public void showRewardVideoAd(final Activity activity, final RewardVideoAdListener listener, final String codeId) {
        Logger2.log(TAG, "showRewardVideoAd");
        Logger2.log(TAG, "codeId==" + codeId);
        this.listener = listener;
        Logger2.log(TAG, "");

        if (activity == null) {
            if (Logger2.DEBUG) {
                Logger2.log(TAG, "showRewardVideoAd, activity == null");
            }
            return;
        }

        if (!loaded) {
            Logger2.log(TAG, "没有准备完成");
            return;
        }
        // loaded is shared by all slots, so it can be true while this key has no cached ad; that
        // case returns without showing anything.
        TTRewardVideoAd mttRewardVideoAd = adCache.get(codeId);
        if (mttRewardVideoAd == null) {
            if (Logger2.DEBUG) {
                Logger2.log(TAG, "showRewardVideoAd, mttRewardVideoAd == null");
            }
            return;
        }

        Logger2.log(TAG, "");
        mttRewardVideoAd.showRewardVideoAd(activity);
    }

    private void loadCodeIdMap() {
        // If the shared category map is some other Map type, this cast throws ClassCastException
        // from the constructor. When it succeeds, the field refers to that same map object.
        codeIdMap = (ConcurrentHashMap<String, String>) CategoryCode.ADS_TOUTIAO_REWARDVIDEO_MAP;
    }

    /**
     * Installs a download listener that only logs on every cached ad. It runs again after each
     * successful load, so earlier ads get a new listener each time.
     */
    private void attachDownloadListeners() {
        Collection<TTRewardVideoAd> values = adCache.values();

        for (final TTRewardVideoAd ad : values) {
            if (ad == null) {
                continue;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onDownloadActive");
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onDownloadFailed");
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onDownloadFinished");
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                             String appName) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onDownloadPaused");
                    }
                }

                @Override
                public void onIdle() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onIdle");
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setDownloadListener, onInstalled");
                    }
                }
            });
        }
    }

    /**
     * Installs interaction listeners on every cached ad, replacing earlier ones. The listener
     * field is read when each callback fires, so the listener passed to the latest
     * showRewardVideoAd call receives events.
     */
    private void attachRewardListeners() {
        Logger2.log(TAG, "setRewardAdInteractionListener");
        Collection<TTRewardVideoAd> values = adCache.values();

        for (final TTRewardVideoAd ad : values) {
            if (ad == null) {
                continue;
            }
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onRewardArrived(boolean arg0, int arg1, Bundle arg2) {

                }

                @Override
                public void onAdClose() {
                    Logger2.log(TAG, "setRewardAdInteractionListener, onAdClose");
                    // Clearing loaded blocks showing until a new video is cached; the request
                    // message then reloads every slot with a full retry budget.
                    loaded = false;

                    // 重新加载广告
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_REQUEST);
                    }

                    // what=2 with arg1=1 marks the close event for SohuRewardVideoAdLoader;
                    // onVideoComplete sends what=1 instead.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
                }

                @Override
                public void onAdShow() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onAdShow");
                    }
                    if (listener != null) {
                        // Forwarded only when a listener has been set through showRewardVideoAd.
                        listener.onShow();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onAdVideoBarClick");
                    }

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onRewardVerify");
                        Logger2.log(TAG, "rewardVerify = " + rewardVerify + ", rewardAmount = " + rewardAmount + ", rewardName = " + rewardName + ", errorCode =" + errorCode + ", errorMsg =" + errorMsg);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onSkippedVideo");
                    }
                }

                @Override
                public void onVideoComplete() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onVideoComplete");
                    }

                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = 1;
                    SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
                }

                @Override
                public void onVideoError() {
                    if (Logger2.DEBUG) {
                        Logger2.log(TAG, "setRewardAdInteractionListener, onVideoError");
                    }
                    if (listener != null) {
                        listener.onVideoPlayedError();
                    }

                }
            });
        }
    }

    /**
     * Issues one load per codeIdMap entry, each with its own UUID and with callbacks bound to its
     * key. It returns without loading when the switch is off or no ad native object is available.
     */
    public void requestRewardVideoAd() {
        Logger2.log(TAG, "requestRewardVideoAd");

        if (Logger2.DEBUG) {
            Logger2.log(TAG, "requestRewardVideoAd  getAdNative start");
        }
        // When the switch is off, removing MSG_RETRY cancels the retry the handler has just
        // scheduled, which ends the cycle.
        if (!DspProvider.isToutiaoRewardVideoEnable(context)) {
            if (Logger2.DEBUG) {
                Logger2.log(TAG, "isTouTiaoRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            if (handler != null) {
                handler.removeMessages(MSG_RETRY);
            }

            return;
        }
        final TTAdNative adNative = ToutiaoConfig.getAdNative(context);
        if (Logger2.DEBUG) {
            Logger2.log(TAG, "requestRewardVideoAd  getAdNative end");
        }

        // A null native object returns without cancelling retries, so the handler tries again
        // later while budget remains.
        if (adNative == null) {
            return;
        }

        if (Logger2.DEBUG) {
            Logger2.log(TAG, "requestRewardVideoAd  AdSlot.Builder start");
        }
        Logger2.log(TAG, "codeIdMap.count=" + codeIdMap.size());
        // The keys come from a live concurrent map, whose iterator is weakly consistent: entries
        // added or removed during the loop may or may not be visited.
        Set<String> keys = ((AbstractMap<String, String>) codeIdMap).keySet();

        for (final String key : keys) {
            Logger2.log(TAG, "codeIdMap.get(key)=" + codeIdMap.get(key));
            // The slot id comes from the map value; the image size of 1080x1920 and orientation 1
            // are the same for every slot.
            final AdSlot adSlot = new AdSlot.Builder()
                    // 广告位id
                    .setCodeId(codeIdMap.get(key))
                    // 是否支持DeepLink
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    // 用户id
                    .setUserID(userId)
                    // 设置广告图片方向
                    .setOrientation(1)
                    .build();

            // A new UUID per request links the source report to the result report for this key.
            String uuid = String.valueOf(UUID.randomUUID());

            requestIdMap.put(key, uuid);
            UnionReporter.reportUnionIdSource(requestIdMap.get(key), codeIdMap.get(key), "");

            try {
                if (Logger2.DEBUG) {
                    Logger2.log(TAG, "requestRewardVideoAd  loadRewardVideoAd start");
                }
                rewardVideoAd = null;
                // The callbacks capture key, so each result updates the cache entry and request id
                // of its own slot.
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The id is read when the callback fires. If a newer request for the same
                        // key has already replaced the entry, that newer id is the one reported
                        // and removed.
                        UnionReporter.reportUnionSourceResult(requestIdMap.get(key), "", false);
                        requestIdMap.remove(key);
                        if (Logger2.DEBUG) {
                            Logger2.log(TAG, "loadRewardVideoAd, onError, code = " + code + ", message" + message);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        if (Logger2.DEBUG) {
                            Logger2.log(TAG, "loadRewardVideoAd, onRewardVideoAdLoad, ttRewardVideoAd = " + ttRewardVideoAd);
                        }
                        // loaded stays false until onRewardVideoCached fires for this slot or
                        // another one.
                        loaded = false;
                        if (adCache == null) {
                            return;
                        }

                        // Replaces any earlier ad stored under the same key.
                        adCache.put(key, ttRewardVideoAd);

                        UnionReporter.reportUnionSourceResult(requestIdMap.get(key), "", true);
                        requestIdMap.remove(key);
                        // Listeners are reattached to all cached ads, not only the new one.
                        attachRewardListeners();
                        attachDownloadListeners();
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                    }

                    @Override
                    public void onRewardVideoCached() {
                        if (Logger2.DEBUG) {
                            Logger2.log(TAG, "loadRewardVideoAd, onRewardVideoCached");
                        }
                        if (adCache == null) {
                            return;
                        }
                        // Any slot finishing its cache makes the loader showable and stops the
                        // retry chain for all slots.
                        loaded = true;

                        if (handler != null) {
                            handler.removeMessages(MSG_RETRY);
                        }
                    }
                });
                if (Logger2.DEBUG) {
                    Logger2.log(TAG, "requestRewardVideoAd  loadRewardVideoAd end");
                }
            } catch (Exception e) {
                Logger2.logException(TAG, e);
            }
        }
        if (Logger2.DEBUG) {
            Logger2.log(TAG, "requestRewardVideoAd  AdSlot.Builder end");
        }
    }
}
