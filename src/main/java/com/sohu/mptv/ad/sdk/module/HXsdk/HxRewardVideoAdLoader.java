/*
 * Preloads and shows a Haixing reward video through the HXSdk RewardVideoAD, retrying preloads on
 * a timer and reporting each request and its result through UnionRewardEvent.
 * setRewardVideoAdActivity must come first: it stores the activity, creates the ad object with the
 * listener below, and posts SEND_REQUEST_REWARD_VIDEO to the main-thread handler. The handler
 * requests a preload and schedules RETRY_REWARD_VIDEO every 10 seconds until the video is cached
 * or attempts run out. Closing or finishing a video posts a fresh request, and destroy cancels
 * pending messages and drops the ad.
 */
package com.sohu.mptv.ad.sdk.module.HXsdk;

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
import com.sohu.mptv.ad.sdk.module.event.unionrewards.UnionRewardEvent;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.HashMap;
import java.util.UUID;

public class HxRewardVideoAdLoader implements ISohuRewardVideoAdLoader {
    public static final String TAG="HxRewardVideoAdLoader";
    public Activity mActivity;
    public Context mContext;
    /**
     * Tags one request cycle in the reported events; it is replaced on every
     * SEND_REQUEST_REWARD_VIDEO, so the retries of one cycle share it.
     */
    public volatile String uuid = String.valueOf(UUID.randomUUID());
    public static final int SEND_REQUEST_REWARD_VIDEO = 1;
    public static final int RETRY_REWARD_VIDEO = 2;
    public volatile int requestCount = 3;
    public final Handler threadHandler;
    public static ISohuRewardVideoAdLoader.RewardVideoAdListener mListener;
    public RewardVideoAD mRewardVideoAD;
    public static boolean adSwitch;

    public HxRewardVideoAdLoader(final Context context){
        mContext = context;
        LogUtil.d(TAG,"getmActivity");
        // Bound to the main looper, so requests and retries run on the main thread whichever
        // thread posts them.
        threadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RETRY_REWARD_VIDEO:
                        break;
                    case SEND_REQUEST_REWARD_VIDEO:
                        // A new request restarts the attempt budget and the uuid; a retry that is
                        // already queued is not removed, so both stay queued.
                        requestCount = 3;
                        uuid = String.valueOf(UUID.randomUUID());
                        break;
                    default:
                        return;
                }
                // A retry is scheduled before the count is decremented. Counting from SEND: 3
                // schedules a retry and becomes 2, then 2 and 1 each schedule another, and at 0
                // the last retry requests without scheduling. That gives one request plus at most
                // three retries.
                if (requestCount > 0) {
                    if (threadHandler != null) {
                        threadHandler.sendEmptyMessageDelayed(RETRY_REWARD_VIDEO, 10 * 1000);
                    }
                }
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "requestRewardVideoAd  request onThread start");
                }
                requestRewardVideoAd();
                if (LogUtil.DEBUG) {
                    LogUtil.d(TAG, "requestRewardVideoAd  request onThread end");
                }
                requestCount--;
                if (LogUtil.DEBUG) {
                    int requestTime = (3 - requestCount);
                    if (msg.what == SEND_REQUEST_REWARD_VIDEO) {
                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "发起海星激励视频请求, 当前次数：" + requestTime);
                        }
                    }
                    if (msg.what == RETRY_REWARD_VIDEO) {
                        if (LogUtil.DEBUG) {
                            LogUtil.d(TAG, "上次激励视频请求缓存本地失败 重试海星激励视频请求，当前次数：" + requestTime);
                        }
                        // Reaching a retry means the previous attempt was not cached, but that
                        // failure is reported only when LogUtil.DEBUG is set, because the call
                        // sits inside that check.
                        UnionRewardEvent.requestResult(uuid, false);
                    }
                }
            }
        };
    }

    private void preloadAD(Activity activity) {
        LogUtil.d(TAG, "preloadAD");
        // Created once and reused; later calls only reset the reward params and post a new
        // request.
        if (mRewardVideoAD == null) {
            mRewardVideoAD = new RewardVideoAD(activity, listener);
        }
        mRewardVideoAD.setRewardParams(new HashMap<>());
        prepareRewardVideoAd();
    }

    /**
     * 海星激励视频播放结束再次预加载
     */
    private void rePrepareRewardVideoAd(Activity activity){
        LogUtil.d(TAG, "rePrepareRewardVideoAd");
        this.mActivity = activity;
        preloadAD(activity);
    }

    private void requestRewardVideoAd(){
        LogUtil.d(TAG, "requestRewardVideoAd");

        if (LogUtil.DEBUG) {
            LogUtil.d(TAG, "requestRewardVideoAd  getAdNative start");
        }

        // The switch is checked on every attempt and stored in the static adSwitch. When it is
        // off, nothing is requested or reported, though a retry that is already scheduled still
        // fires.
        boolean switchFlag = DspProvider.isHaixingRewardVideoEnable(mContext);
        if (!switchFlag) {
            adSwitch = false;
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "isHaixingRewardVideoEnable false 开关关闭,当前激励视频请求取消");
            }
            return;
        }else{
            adSwitch = true;
            if (LogUtil.DEBUG) {
                LogUtil.d(TAG, "isHaixingRewardVideoEnable true ");
            }
            // Relies on mRewardVideoAD having been created by preloadAD.
            mRewardVideoAD.preloadAD();
            UnionRewardEvent.request(uuid,"hxRewardVideo","hx");
        }
    }

    @Override
    public void destroy(){
        if(threadHandler != null){
            // Dropping every queued request and retry stops the chain. With mActivity null, later
            // prepareRewardVideoAd calls only log.
            threadHandler.removeCallbacksAndMessages(null);
        }
        mActivity = null;
        if(mRewardVideoAD!=null){
            mRewardVideoAD = null;
            LogUtil.d(TAG,"销毁海星激励视频");
        }
    }

    @Override
    public boolean isLoaded(){
        // False before setRewardVideoAdActivity and after destroy, since mRewardVideoAD is null
        // then.
        return mRewardVideoAD==null? false:mRewardVideoAD.isPreloaded();
    }

    @Override
    public void prepareRewardVideoAd(){
        LogUtil.d(TAG, "prepareRewardVideoAd");
        // Without an activity nothing is posted, so this does nothing before
        // setRewardVideoAdActivity or after destroy.
        if(mActivity!=null){
            if(threadHandler != null){
                threadHandler.sendEmptyMessage(SEND_REQUEST_REWARD_VIDEO);
            }
        }else {
            LogUtil.d(TAG, "mActivity == null !!");
        }

    }

    @Override
    public void setRewardVideoAdActivity(Activity activity) {
        LogUtil.d(TAG, "setRewardVideoAdActivity");
        this.mActivity = activity;
        preloadAD(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity, ISohuRewardVideoAdLoader.RewardVideoAdListener listener, String sceneDesc) {
        LogUtil.d(TAG, "showRewardVideoAd");
        mListener = listener;
        // Uses mRewardVideoAD without a check, so setRewardVideoAdActivity must have run and
        // destroy must not have.
        mRewardVideoAD.showAD(activity);
    }

    /**
     * Receives the SDK callbacks for the single mRewardVideoAD. Load and failure results are
     * reported under the current uuid.
     */
    public RewardVideoADListener listener =new RewardVideoADListener(){
        @Override
        public void onADClicked() {
            LogUtil.e(TAG, "onADClicked");
        }

        @Override
        public void onADClosed() {
            LogUtil.e(TAG, "onADClosed");
            Message msg = new Message();
            //关闭状态
            msg.what=2;
            msg.arg1=1;
            SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
            //关闭之后，再次预加载
            if(threadHandler != null && mActivity != null){
                threadHandler.sendEmptyMessage(SEND_REQUEST_REWARD_VIDEO);
            }
        }

        @Override
        public void onADExpose() {
            LogUtil.e(TAG,"onADExpose");
        }

        @Override
        public void onADLoad() {
            //缓存成功, 上报预加载结果
            UnionRewardEvent.requestResult(uuid, true);
        }

        @Override
        public void onADShow() {
            LogUtil.e(TAG, "onADShow");
        }

        @Override
        public void onFailed(int i, AdError adError) {
            //缓存失败, 上报预加载结果
            UnionRewardEvent.requestResult(uuid, false);
            LogUtil.i(TAG,"onFailed, eCode="+adError.getErrorCode()+" msg:"+adError.getErrorMsg());
        }

        @Override
        public void onPreload() {
            LogUtil.e(TAG, "onPreload");
        }

        @Override
        public void onReward() {
            LogUtil.e(TAG, "onReward");

        }

        @Override
        public void onSkippedVideo() {
            LogUtil.e(TAG, "onSkippedVideo");

        }

        @Override
        public void onSuccess(int i) {
            LogUtil.e(TAG,"onsuccess uuid = "+uuid);
            UnionRewardEvent.requestResult(uuid, true);
        }

        @Override
        public void onVideoCached() {
            LogUtil.e(TAG, "onVideoCached");
            if(threadHandler != null){
                // A cached video ends the retry chain by removing the pending retry; a SEND
                // message that is already queued still runs.
                threadHandler.removeMessages(RETRY_REWARD_VIDEO);
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtil.e(TAG, "onVideoComplete");
            Message msg = new Message();
            //播放完成状态
            msg.what=1;
            msg.arg1=1;
            SohuRewardVideoAdLoader.RewardVideoAdCallback(msg);
            // Re-preloading posts its own SEND_REQUEST_REWARD_VIDEO and onADClosed posts another,
            // so one watched video can start two request cycles, each with a new uuid.
            if(mActivity!=null){
                rePrepareRewardVideoAd(mActivity);
            }
        }
    };

}
