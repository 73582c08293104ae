/*
 * Loads and shows Sigmob rewarded video ads through the reward video loader interface.
 * prepareRewardVideoAd posts a message to a main-looper handler. The handler starts a load and
 * re-queues a retry every 10 seconds until a load callback or the switch check cancels it, or the
 * counter runs out. Each request and its preload result are reported under one uuid through
 * UnionRewardEvent. showRewardVideoAd plays the cached ad and forwards show, error and close
 * events to the caller's listener.
 */
package com.sohu.mptv.ad.sdk.module.sigmob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.event.unionrewards.UnionRewardEvent;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.UUID;

public class SigmobRewardVideoAdLoader implements ISohuRewardVideoAdLoader {

    public final String TAG = SigmobRewardVideoAdLoader.class.getSimpleName();

    public final String PLACEMENT_ID = "YOUR_SIGMOB_PLACEMENT_ID";

    public static final int SEND_REQUEST_REWARD_VIDEO = 1;
    public static final int RETRY_REWARD_VIDEO = 2;
    /**
     * Remaining retries: each new request resets this to 3, and each load attempt lowers it by
     * one.
     */
    public volatile int requestCount = 3;


    public Context mContext;
    public Activity activity;
    public WindRewardedVideoAd rewardedVideoAd;
    public WindRewardAdRequest request;
    public Handler threadHandler;
    public RewardVideoAdListener mListener;
    /**
     * The listener reads this field when a result arrives, so a result is reported under whichever
     * uuid is current at that moment.
     */
    public volatile  String uuid = "";
    public SigmobRewardVideoAdLoader(Context context) {
        mContext = context;

        // The handler is bound to the main looper, so every load attempt and retry runs on the
        // main thread in message order.
        threadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SEND_REQUEST_REWARD_VIDEO:
                        requestCount = 3;
                        uuid = String.valueOf(UUID.randomUUID());
                        // fall through: a new request is also scheduled for retry
                    case RETRY_REWARD_VIDEO: {
                        // The next retry is queued before loading so that a quick load callback
                        // can cancel it. A SEND sets the count to 3, queues a retry, loads and
                        // drops to 2. Retries at 2 and at 1 queue again, and the retry at 0 loads
                        // without queuing, so one prepare gives at most four attempts 10 seconds
                        // apart.
                        if (requestCount > 0) {
                            if (threadHandler != null) {
                                threadHandler.sendEmptyMessageDelayed(RETRY_REWARD_VIDEO, 10 * 1000);
                            }
                        }

                        LogUtil.d(TAG, "requestRewardVideoAd  request onThread start");
                        requestRewardVideoAd();
                        LogUtil.d(TAG, "requestRewardVideoAd  request onThread end");

                        requestCount--;

                        if (LogUtil.DEBUG) {
                            // After the first load the counter is 2, so this logs 1; later retries
                            // log 2, 3 and 4.
                            int count = 3 - requestCount;
                            if (msg.what == SEND_REQUEST_REWARD_VIDEO) {
                                LogUtil.d(TAG, "发起sigmob激励视频请求, 当前次数：" + count);
                            }
                            if (msg.what == RETRY_REWARD_VIDEO) {
                                LogUtil.d(TAG, "上次激励视频请求缓存本地失败 重试sigmob激励视频请求，当前次数：" + count);
                            }
                        }

                        break;
                    }
                    default:
                        break;
                }
            }
        };

    }

    @Override
    public void destroy() {
        if (threadHandler != null) {
            // Passing null clears every pending request and retry message, so no load runs after
            // teardown.
            threadHandler.removeCallbacksAndMessages(null);
        }
        mContext = null;
        mListener = null;
        request = null;
        rewardedVideoAd = null;

    }


    /**
     * Checks the Sigmob switch, sets a new listener on the shared ad object, reports the request,
     * then loads the placement for the stored activity.
     */
    private void requestRewardVideoAd() {
        if (!DspProvider.isSigmobRewardVideoEnable(mContext)) {
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "isSigmobRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }

            // With the switch off, pending retries are removed too, which stops the loop.
            if (threadHandler != null) {
                threadHandler.removeMessages(RETRY_REWARD_VIDEO);
            }
            return;
        }

        rewardedVideoAd = WindRewardedVideoAd.sharedInstance();

        // The listener is replaced on each request. Its callbacks read this loader's fields when
        // they fire, so they see an mListener stored later by showRewardVideoAd.
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                // Once an ad is cached, the retry loop ends.
                if (threadHandler != null) {
                    threadHandler.removeMessages(RETRY_REWARD_VIDEO);
                }
                LogUtil.d(TAG, "激励视频广告缓存加载成功 " + s);

            }


            @Override
            public void onVideoAdPreLoadSuccess(String s) {

                UnionRewardEvent.requestResult(uuid, true);
                LogUtil.d(TAG, "上报返回成功 " + uuid);
                LogUtil.d(TAG, "激励视频广告数据返回成功 " + s);

            }

            @Override
            public void onVideoAdPreLoadFail(String s) {
                UnionRewardEvent.requestResult(uuid, false);
                LogUtil.d(TAG, "上报返回失败 " + uuid);
                LogUtil.d(TAG, "激励视频广告数据返回失败 " + s);

            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String s) {
                LogUtil.d(TAG, "激励视频广告数据加载失败 " + s);
                // A load error also cancels pending retries, so no further attempt runs until the
                // next prepare.
                if (threadHandler != null) {
                    threadHandler.removeMessages(RETRY_REWARD_VIDEO);
                }
            }

            @Override
            public void onVideoAdPlayStart(String s) {
                if (mListener != null) {
                    mListener.onShow();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String s) {
                LogUtil.d(TAG, "on video ad play end " + s);
            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String s) {
                if (mListener != null) {
                    mListener.onVideoPlayedError();
                }
            }

            @Override
            public void onVideoAdClicked(String s) {
                LogUtil.d(TAG, "on video ad clicked " + s);

            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                if (mListener != null) {
                    mListener.onClose();
                }

                // After close, a retry-kind message with arg1 set to 1 goes to the static callback
                // on SohuRewardVideoAdLoader, not to this loader's handler.
                Message msg = new Message();
                msg.what = RETRY_REWARD_VIDEO;
                msg.arg1 = 1;
                SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
            }
        });

        UnionRewardEvent.request(uuid, PLACEMENT_ID, "sigmob");

        request = new WindRewardAdRequest(PLACEMENT_ID, null, null);
        rewardedVideoAd.loadAd(activity, request);
        LogUtil.d(TAG, "if is ready? " + rewardedVideoAd.isReady(PLACEMENT_ID));

        if (activity != null) {
            LogUtil.d(TAG, activity.toString());
        }

        LogUtil.d(TAG, "load ad");
    }

    @Override
    public boolean isLoaded() {
        // Returns false before the first request and after destroy, because both fields are null
        // then.
        if (request != null && rewardedVideoAd != null) {
            return rewardedVideoAd.isReady(request.getPlacementId());
        }

        return false;
    }

    @Override
    public void prepareRewardVideoAd() {
        LogUtil.d(TAG, "准备sigmob激励视频");
        // Nothing is queued without an activity, because loadAd uses the stored one.
        if (activity != null) {
            if (threadHandler != null) {
                threadHandler.sendEmptyMessage(SEND_REQUEST_REWARD_VIDEO);
            }

        }else {
            LogUtil.d(TAG, "mActivity == null !!");
        }

    }

    @Override
    public void setRewardVideoAdActivity(Activity mActivity) {
        activity = mActivity;
        LogUtil.d(TAG, "set activity");

    }

    @Override
    public void showRewardVideoAd(Activity mActivity, RewardVideoAdListener listener, String uuid) {
        // The listener is stored before show so that play start, play error and close reach it. A
        // request must already have set rewardedVideoAd and request, and only
        // IllegalArgumentException from show is caught.
        mListener = listener;
        try {
            rewardedVideoAd.show(mActivity, request);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }
}
