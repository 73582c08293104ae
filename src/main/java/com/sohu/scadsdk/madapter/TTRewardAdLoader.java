/*
 * Requests a rewarded video ad from the bytedance open ad SDK and wraps the result for the
 * mediation layer. The outer load checks that the TT ad type is initialized in MediationSDK and
 * then hands the request to TT. TT builds an AdSlot and answers the caller's listener from the
 * SDK's asynchronous callbacks, either with onError or with a TTRewardAd. TTRewardAd forwards
 * show, interaction and download events to the mediation listeners, recording impression, play,
 * click and reward events on its base class. It counts as usable for one hour from when it was
 * wrapped.
 */
package com.sohu.scadsdk.madapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.IRewardAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseRewardAd;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.loader.reward.TTBaseRewardAdLoader;

public class TTRewardAdLoader extends TTBaseRewardAdLoader {

    private static final String TAG = "TTRewardAdLoader";

    @Override
    public void load(String userId, String rewardName, final int rewardAmount, String codeId, String mediaExtra,
                     final Context context, final IRewardAdListener listener) {
        // Exceptions thrown while setting up the request are only logged here, so in that case the
        // listener gets no callback at all.
        try{
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_TT)) {
                TT tt = new TT();
                tt.load(userId, rewardName, rewardAmount, codeId, mediaExtra, context, listener);
            } else {
                MLog.i(TAG, "toutiao sdk not init, request stop ");
                if (listener != null) {
                    // The failure carries no reason; the only trace of "not initialized" is the
                    // log line above.
                    listener.onError();
                }
            }
        } catch (Exception e){
            MLog.ex(e);
        }
    }

    /**
     * Holds no state, and a fresh instance is made for each request, so concurrent loads do not
     * share anything.
     */
    private class TT {

        public void load(String userId, String rewardName, final int rewardAmount, final String id, String mediaExtra,
                         final Context context,  final IRewardAdListener listener) {
            // A new TTAdNative is created from the given context for every request instead of
            // being kept between loads.
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
            // The requested image size is fixed at 1080 by 1920 here, whatever the real screen is,
            // unlike the splash loader, which measures the screen.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(id)//广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)//1080*1920
                    .setRewardName(rewardName) //奖励的名称
                    .setRewardAmount(rewardAmount)   //奖励的数量
                    .setUserID(userId)//用户id
                    .setOrientation(2)//期望视频的播放方向
                    .setMediaExtra(mediaExtra) //用户透传的信息
                    .build();

            MLog.i(TAG, "load ad, id:" + id +", userId:" + userId + ", rewardName:" + rewardName
                    + ", rewardAmount:" + rewardAmount + ",extra:" + mediaExtra);
            // The result arrives later through this anonymous listener, so load returns before the
            // caller's listener is called.
            ttAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    // The SDK error code and message are only logged; the caller's onError
                    // receives neither.
                    MLog.e(TAG, "load error, code:" + code + ", msg:" + message);
                    if (listener!=null){
                        listener.onError();
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    MLog.e(TAG, "load success");
                    if (listener!=null){
                        // The slot id passed to load is kept on the wrapper, and wrapping starts
                        // the one-hour availability clock.
                        listener.onRewardVideoAdLoad(new TTRewardAd(ad, id));
                    }
                }

                // The cached event is neither logged nor forwarded, so the caller learns of the ad
                // only through onRewardVideoAdLoad.
                @Override
                public void onRewardVideoCached() {

                }

            });

        }
    }


    private class TTRewardAd extends SohuBaseRewardAd {

        private TTRewardVideoAd mAd = null;
        private long mCreateTime;
        /**
         * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
         */
        private int CACHE_TIME = 60 * 60 * 1000;

        public TTRewardAd(TTRewardVideoAd ad, String id) {
            mAd = ad;
            // Time is taken when the load callback fires, not when the ad is shown, so a cached ad
            // ages from the moment it was loaded.
            mCreateTime = System.currentTimeMillis();

            // Gives the SDK ad and slot id to the base class as well as keeping mAd for show and
            // the listener setters.
            setAd(mAd);
            setId(id);
        }

        @Override
        public void show(Activity activity) {
            if (mAd != null) {
                mAd.showRewardVideoAd(activity);
            }
        }

        @Override
        public boolean isAdAvailable() {
            // Strict comparison: an ad wrapped at time T is available at T plus 59 minutes but not
            // at exactly T plus 60 minutes.
            return System.currentTimeMillis() - mCreateTime < CACHE_TIME;
        }

        @Override
        public void setRewardAdListener(final IRewardAd.RewardAdListener listener) {
            if (mAd != null) {
                // The passed listener may be null; each callback still runs its recording step and
                // only skips the forwarding.
                mAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        MLog.e(TAG, "onAd Show");
                        // An SDK show event is recorded both as a real impression and as the start
                        // of play before the listener hears about it.
                        recordReallyAdImpression();
                        recordStartPlay();
                        if(listener != null){
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        MLog.e(TAG, "onAdVideoBarClick");
                        recordBarClick();
                        if(listener != null){
                            listener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Close events are forwarded without any recording on the base class.
                        MLog.e(TAG, "onAdClose");
                        if(listener != null){
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        MLog.e(TAG, "onVideoComplete");
                        recordPlayComplete();
                        if(listener != null){
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        MLog.e(TAG, "onVideoError");
                        if(listener != null){
                            listener.onVideoError();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        MLog.e(TAG, "onRewardVerify\uff1a" + rewardVerify + ",  count:" + rewardAmount
                                + ", msg:" + rewardName);
                        // Recorded whether rewardVerify is true or false, and the flag, amount and
                        // name are passed on unchanged.
                        recordRewardVerify();
                        if(listener != null){
                            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                        }
                    }

                    // A skip is neither recorded nor forwarded.
                    @Override
                    public void onSkippedVideo() {
                    }

                });
            }
        }

        @Override
        public void setRewardAdDownloadListener(final IRewardAd.RewardAdDownloadListener listener) {
            if (mAd != null) {
                // Download progress is passed through as is, with no recording, and each event
                // checks for a null listener.
                mAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        if (listener != null){
                            listener.onIdle();
                        }
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (listener != null){
                            listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        if (listener != null){
                            listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (listener != null){
                            listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (listener != null){
                            listener.onDownloadFinished(totalBytes, fileName, appName);
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (listener != null){
                            listener.onInstalled(fileName, appName);
                        }
                    }
                });
            }
        }

        @Override
        public String getAdType() {
            return MConst.AD_TYPE.AD_TYPE_NATIVE_TT;
        }

        @Override
        public String getAdForm() {
            return "rewardvideo";
        }
    }
}
