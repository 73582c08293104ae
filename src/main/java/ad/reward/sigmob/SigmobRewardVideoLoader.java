/*
 * Loads and shows Sigmob rewarded video ads behind the SDK's reward video loader interface. The
 * caller sets an activity and then calls prepareRewardVideoAd, which posts a message to a
 * main-thread handler. The handler starts a request and schedules timed retries until an SDK load
 * callback cancels them. Ad callbacks report preload results under the current request id and pass
 * show, play error and close events to the listener given to showRewardVideoAd.
 */
package ad.reward.sigmob;

import app.ad.util.Logger2;

import ad.report.union.UnionReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;

import java.util.UUID;

public class SigmobRewardVideoLoader implements ISohuRewardVideoAdLoader {
    public final String tag = SigmobRewardVideoLoader.class.getSimpleName();
    public final String placementId = "YOUR_SIGMOB_PLACEMENT_ID";
    public WindRewardedVideoAd rewardedVideoAd;
    public WindRewardAdRequest adRequest;
    public Activity activity;
    public ISohuRewardVideoAdLoader.RewardVideoAdListener listener;
    public Context context;
    /**
     * Loads left in the current cycle. Each prepare resets it to 3 and every load decrements it,
     * so it can reach -1.
     */
    public volatile int retryCount = 3;
    /**
     * A new random UUID for each prepare cycle; every retry in that cycle and the preload reports
     * reuse it.
     */
    public volatile String requestId = "";
    public Handler mHandler;
    public static final int MSG_PREPARE= 1;
    public static final int MSG_RETRY = 2;

    public SigmobRewardVideoLoader(Context context) {
        this.context = context;
        // Bound to the main looper, so every load and retry runs on the main thread, one message
        // at a time.
        mHandler = new Handler(Looper.getMainLooper() ) {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_PREPARE:
                        retryCount = 3;
                        requestId = String.valueOf( UUID.randomUUID() );
                        // falls through: the first request shares the retry path
                    case MSG_RETRY:
                        // With retryCount at 3 at prepare, this gives up to four loads 10 seconds
                        // apart: counts 3, 2 and 1 each schedule a retry, and count 0 loads once
                        // more without scheduling one.
                        if ( retryCount > 0 && mHandler != null ) {
                            mHandler.sendEmptyMessageDelayed( MSG_RETRY, 10 * 1000 );
                        }
                        Logger2.log(tag, "requestRewardVideoAd  request onThread start");
                        loadRewardVideoAd();
                        Logger2.log(tag, "requestRewardVideoAd  request onThread end");
                        // Decremented after the load, so the debug try number 3 - retryCount reads
                        // 1 for the prepare load, then 2, 3 and 4.
                        retryCount --;
                        if (Logger2.isDebug) {
                            int thisTry = 3 - retryCount;
                            if (msg.what == MSG_PREPARE) {
                                Logger2.log(tag, "发起sigmob激励视频请求, 当前次数：" + thisTry);
                            }
                            if (msg.what == MSG_RETRY) {
                                Logger2.log(tag, "上次激励视频请求缓存本地失败 重试sigmob激励视频请求，当前次数：" + thisTry);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void loadRewardVideoAd() {
        // When init was skipped because the switch was off, pending retries are removed so the
        // cycle ends with this call.
        if (!SigmobInitializer.initialized) {
            if (Logger2.isDebug) {
                Logger2.log(tag, "isSigmobRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            if (mHandler != null) {
                mHandler.removeMessages(MSG_RETRY);
            }
            return;
        }
        // The SDK instance is shared, so each load replaces its listener with a new one bound to
        // this loader.
        rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // A cached ad ends the retry cycle, and so does a load error below, so retries
                // continue only while neither callback has arrived.
                if ( mHandler != null ) {
                    mHandler.removeMessages(MSG_RETRY);
                }
                Logger2.log(tag, "激励视频广告缓存加载成功 " + placementId);
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                // requestId is read when the callback fires, so the result is filed under
                // whichever cycle is current at that moment.
                UnionReporter.reportUnionSourceResult(requestId, "sigmob", true);
                Logger2.log(tag, "上报返回成功 " + requestId);
                Logger2.log(tag, "激励视频广告数据返回成功 " + placementId);
            }
            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                UnionReporter.reportUnionSourceResult(requestId, "sigmob", false);
                Logger2.log(tag, "上报返回失败 " + requestId);
                Logger2.log(tag, "激励视频广告数据返回失败 " + placementId);
            }
            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {
                Logger2.log(tag, "激励视频广告数据加载失败 " + placementId);
                if ( mHandler != null ) {
                    mHandler.removeMessages(MSG_RETRY);
                }
            }
            @Override
            public void onVideoAdPlayStart(String placementId) {
                if ( listener != null ) {
                    listener.onShow();
                }
            }
            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                if ( listener != null ) {
                    listener.onVideoPlayedError();
                }
            }
            @Override
            public void onVideoAdPlayEnd(String placementId) {
                Logger2.log(tag, "on video ad play end " + placementId);
            }
            @Override
            public void onVideoAdClosed(WindRewardInfo info, String placementId) {
                if (listener != null){
                    // onClose is sent only here, once the ad is actually closed.
                    listener.onClose();
                }
				
                // After close, a MSG_RETRY message with arg1 set to 1 goes to the static
                // SohuRewardVideoAdLoader callback, not to this loader's handler.
                Message msg = new Message();
                msg.what = MSG_RETRY;
                msg.arg1 = 1;
                SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                Logger2.log(tag, "on video ad clicked " + placementId);
            }
        });

        // The placement is reported under the same request id that the preload callbacks later
        // report with.
        UnionReporter.reportUnionIdSource(requestId, placementId, "sigmob");
        adRequest = new WindRewardAdRequest(placementId, null, null);
		// Uses whatever activity is current at this load, as set by setRewardVideoAdActivity.
		rewardedVideoAd.loadAd(activity, adRequest);
        Logger2.log(tag, "if is ready? " + rewardedVideoAd.isReady(placementId));
        if (activity != null) {
            Logger2.log(tag, activity.toString());
        }
        Logger2.log(tag, "load ad");
    }

    @Override
    public void destroy() {
        // Removes both prepare and retry messages; mHandler and activity are kept.
        if ( mHandler != null ) {
            mHandler.removeCallbacksAndMessages(null);
        }
        context = null;
        listener = null;
        adRequest = null;
        rewardedVideoAd = null;
    }

    @Override
    public boolean isLoaded() {
        // False until a load has built a request, and false after destroy; otherwise it is the
        // SDK's readiness for that placement.
        if( adRequest != null && rewardedVideoAd != null){
            return rewardedVideoAd.isReady(adRequest.getPlacementId());
        }
        return false;
    }

    @Override
    public void prepareRewardVideoAd(){
        Logger2.log(tag, "准备sigmob激励视频");
        // setRewardVideoAdActivity must run first; without an activity no cycle starts and only a
        // log line is written.
        if (activity != null) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_PREPARE);
            }
        } else {
            Logger2.log( tag, "mActivity == null !!" );
        }
    }

    @Override
    public void setRewardVideoAdActivity(Activity activity){
        this.activity = activity;
        Logger2.log(tag, "set activity");
    }

    @Override
    public void showRewardVideoAd(Activity activity, ISohuRewardVideoAdLoader.RewardVideoAdListener listener, String vid) {
        // Stored before show so the play start, play error and close callbacks reach this
        // listener; only IllegalArgumentException from show is caught.
        this.listener = listener;
        try {
			rewardedVideoAd.show(activity, adRequest);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
