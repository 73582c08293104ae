/*
 * Keeps a reward video ad from the ad SDK loaded for the Sohu loader interface.
 * setRewardVideoAdActivity stores the activity, creates the ad object once and calls
 * prepareRewardVideoAd, which posts MSG_REQUEST_AD to a main-looper handler. The handler preloads
 * when the remote switch allows it and queues a 10 second retry while budget remains. A cached
 * video cancels the queued retry, and completion and closing report to
 * SohuRewardVideoAdLoader.RewardVideoAdCallback and start a new cycle. destroy clears messages and
 * the activity so the cycle stops.
 */
package app.ad.haixing;

import ad.utils.SdkLog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;

import java.util.HashMap;

/**
 * 海星激励视频广告
 */
public class HxRewardVideoAdLoader implements ISohuRewardVideoAdLoader {

    public static final String TAG = "HxRewardVideoAdLoader";
    public Context context;
    /**
     * Handler codes: MSG_REQUEST_AD starts a cycle with a fresh budget and MSG_RETRY_AD continues
     * it; both also serve as what values sent to RewardVideoAdCallback.
     */
    public static final int MSG_REQUEST_AD = 1;
    public static final int MSG_RETRY_AD = 2;
    public RewardVideoAD rewardVideoAD;
    public Activity activity;
    /**
     * Static and so shared by all instances; holds the switch result of the latest request.
     */
    public static boolean haixingEnabled = false;
    
    /**
     * Static; showRewardVideoAd overwrites it on each show, for every instance.
     */
    public static ISohuRewardVideoAdLoader.RewardVideoAdListener rewardListener;

    /**
     * Request budget for one cycle, reset to 3 by MSG_REQUEST_AD and decremented after each
     * request, so it ends at -1 when a cycle runs out.
     */
    public volatile int remainingRequests = 3;
    
    public RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onSuccess(int code) {
        }

        @Override
        public void onFailed(int code, AdError error) {
            SdkLog.logInfo(TAG, "onFailed, eCode=" + error.getErrorCode() + " msg:" + error.getErrorMsg());
        }

        @Override
        public void onVideoCached() {
            SdkLog.logError(TAG, "onVideoCached");
            // A cached video ends the cycle: dropping the queued MSG_RETRY_AD stops further
            // requests.
            if(handler != null){
                handler.removeMessages(MSG_RETRY_AD);
            }
        }

        @Override
        public void onADShow() {
            SdkLog.logError(TAG, "onADShow");
        }

        @Override
        public void onADExpose() {
            SdkLog.logError(TAG, "onADExpose");
        }

        @Override
        public void onReward() {
            SdkLog.logError(TAG, "onReward");
        }

        @Override
        public void onPreload() {
            SdkLog.logError(TAG, "onPreload");
        }

        @Override
        public void onADLoad() {
            SdkLog.logError(TAG, "onADLoad");
        }

        @Override
        public void onADClosed() {
            SdkLog.logError(TAG, "onADClosed");
            // Reports the close with what MSG_RETRY_AD and arg1 1, then starts a new cycle unless
            // destroy has cleared the activity.
            Message message = new Message();
            message.what = MSG_RETRY_AD;
            message.arg1 = 1;
            SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
            if(handler != null && activity != null){
                handler.sendEmptyMessage(MSG_REQUEST_AD);
            }
        }

        @Override
        public void onVideoComplete() {
            SdkLog.logError(TAG, "onVideoComplete");
            // Reports completion with what MSG_REQUEST_AD and arg1 1, then preloads again, which
            // posts another MSG_REQUEST_AD through prepareRewardVideoAd.
            Message message = new Message();
            message.what = MSG_REQUEST_AD;
            message.arg1 = 1;
            SohuRewardVideoAdLoader.RewardVideoAdCallback(message);
            if (activity != null) {
                rePrepareRewardVideoAd(activity);
            }
        }

        @Override
        public void onADClicked() {
            SdkLog.logError(TAG, "onADClicked");
        }

        @Override
        public void onSkippedVideo() {
            SdkLog.logError(TAG, "onSkippedVideo");
        }
    };

    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // Intentional fall-through: a fresh cycle resets the budget, then takes the same
                // steps as a retry.
                case MSG_REQUEST_AD:
                    remainingRequests = 3;
                case MSG_RETRY_AD:
                    if((remainingRequests > 0) && (handler != null)){
                        // The retry is queued before the request so the chain goes on unless
                        // onVideoCached removes it. Without caching, budgets 3, 2 and 1 each queue
                        // a retry and 0 does not, so a cycle makes four requests, logged as 1 to
                        // 4.
                        handler.sendEmptyMessageDelayed(MSG_RETRY_AD, 10000);//10s
                    }
                    if(SdkLog.enabled) {
                        SdkLog.logDebug2(TAG, "requestRewardVideoAd  request onThread start");
                    }
                    requestRewardVideoAd();
                    if(SdkLog.enabled) {
                        SdkLog.logDebug2(TAG, "requestRewardVideoAd  request onThread end");
                    }
                    remainingRequests--;
                    if (SdkLog.enabled) {
                        int requestNum = 3 - remainingRequests;
                        if (msg.what == MSG_REQUEST_AD && SdkLog.enabled) {
                            SdkLog.logDebug2(TAG, "发起海星激励视频请求, 当前次数：" + requestNum);
                        }

                        if (msg.what == MSG_RETRY_AD && SdkLog.enabled) {
                            SdkLog.logDebug2(TAG, "上次激励视频请求缓存本地失败 重试海星激励视频请求，当前次数：" + requestNum);
                        }

                    }
                    break;
            }

        }
    };


    public HxRewardVideoAdLoader(Context context) {
        this.context = context;
        SdkLog.logDebug2(TAG, "getmActivity");
    }

    @Override
    public void destroy() {
        if(handler != null){
            // With messages removed and the activity cleared, onADClosed, onVideoComplete and
            // prepareRewardVideoAd cannot start another cycle.
            handler.removeCallbacksAndMessages(null);
        }
        activity = null;
        if(rewardVideoAD != null){
            rewardVideoAD = null;
            SdkLog.logDebug2(TAG, "销毁海星激励视频");
        }
    }

    @Override
    public boolean isLoaded() {
        // Requires the ad object created by setRewardVideoAdActivity; destroy clears it.
        return rewardVideoAD.isPreloaded();
    }

    @Override
    public void prepareRewardVideoAd() {
        SdkLog.logDebug2(TAG, "prepareRewardVideoAd");
        if(activity != null){
            if(handler != null){
                handler.sendEmptyMessage(MSG_REQUEST_AD);
            }
        }else{
            SdkLog.logDebug2(TAG, "mActivity == null !!");
        }
    }

    @Override
    public void setRewardVideoAdActivity(Activity activity) {
        SdkLog.logDebug2(TAG, "setRewardVideoAdActivity");
        this.activity = activity;
        preloadAD(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity, ISohuRewardVideoAdLoader.RewardVideoAdListener listener, String s1) {
        SdkLog.logDebug2(TAG, "showRewardVideoAd");
        rewardListener = listener;
        // Like isLoaded, needs the ad object to exist.
        rewardVideoAD.showAD(activity);
    }

    private void rePrepareRewardVideoAd(final Activity activity) {
        SdkLog.logDebug2(TAG, "rePrepareRewardVideoAd");
        this.activity = activity;
        preloadAD(activity);
    }

    /**
     * 海星激励视频广告预缓存（使用activity）
     *
     * @param activity
     */
    private void preloadAD(Activity activity) {
        SdkLog.logDebug2(TAG, "preloadAD");
        // Created once with the first activity and reused; later activities update only the field.
        if(rewardVideoAD == null){
            rewardVideoAD = new RewardVideoAD(activity, adListener);
        }
        // Params are reset to an empty map before each cycle is posted.
        rewardVideoAD.setRewardParams(new HashMap<>());
        prepareRewardVideoAd();
    }

    /**
     * 具体请求方法
     */
    private void requestRewardVideoAd() {
        SdkLog.logDebug2(TAG, "requestRewardVideoAd");
        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "requestRewardVideoAd  getAdNative start");
        }
        // Checked on every request, retries included; when off, the request returns without
        // preloading but the handler still spends budget.
        if (!DspProvider.isHaixingRewardVideoEnable(context)) {
            haixingEnabled = false;
            if (SdkLog.enabled) {
                SdkLog.logDebug2(TAG, "isHaixingRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            return;
        }
        haixingEnabled = true;
        if (SdkLog.enabled) {
            SdkLog.logDebug2(TAG, "isHaixingRewardVideoEnable true ");
        }
        rewardVideoAD.preloadAD();
    }
}
