package com.sohu.scadsdk.mediation.bean;

import android.app.Activity;

/**
 * 聚合激励视频广告
 */
public interface IRewardAd {

    void show(Activity activity);

    boolean isAdAvailable();

    String getAdType();

    String getAdForm();

    /**
     * @param ac the exposure count, sent with the "av" report
     */
    void recordAdImpression(int ac);

    void recordClick();

    void setRewardAdListener(RewardAdListener listener);

    void setRewardAdDownloadListener(RewardAdDownloadListener listener);

    interface RewardAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    interface RewardAdDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }
}
