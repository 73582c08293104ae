/*
 * Declares the reward-video ad contract. A caller checks isAdAvailable, shows the ad in an
 * Activity, and reports exposure and clicks through onExposured and onClick. Playback, reward and
 * close events arrive on RewardAdListener, and app download progress on RewardAdDownloadListener,
 * each registered through its setter.
 */
package com.sohu.scadsdk.general.model;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface RewardAd {

    void showRewardVideoAd(Activity activity);

    boolean isAdAvailable();

    void onExposured();

    void onClick();

    void setRewardAdListener(RewardAdListener rewardAdListener);

    void setRewardAdDownloadListener(RewardAdDownloadListener listener);

    interface RewardAdListener {
        void onAdShow();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onVideoComplete();
        void onVideoError();
        void onAdClose();
        void onAdVideoBarClick();
    }

    interface RewardAdDownloadListener {
        void onIdle();
        /**
         * totalBytes and currBytes give progress, so currBytes 250 of totalBytes 1000 is a quarter
         * done.
         */
        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);
        void onDownloadFinished(long totalBytes, String fileName, String appName);
        void onInstalled(String fileName, String appName);
    }
}
