package com.sohu.scadsdk.general.loader.impl;

import android.app.Activity;

import com.sohu.scadsdk.general.loader.RewardAdLoader;
import com.sohu.scadsdk.general.model.RequestParams;
import com.sohu.scadsdk.general.model.RewardAd;
import com.sohu.scadsdk.mediation.bean.IRewardAd;
import com.sohu.scadsdk.mediation.core.utils.EmptyAdCreater;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mediation.loader.reward.MRewardAdLoader;
import com.sohu.scadsdk.utils.LogUtil;

/**
 * The host's reward loader over the mediation reward loader of one position.
 */
public class RewardAdLoaderImpl implements RewardAdLoader {

    private MRewardAdLoader mLoader;

    /**
     * loader may be null when the mediation loader could not be built; every load then returns an
     * unavailable ad.
     */
    public RewardAdLoaderImpl(MRewardAdLoader loader) {
        mLoader = loader;
    }

    /**
     * Returns the ad the mediation cache hands out at once, or an unavailable empty ad; never
     * null. Either way the mediation loader refills its cache afterwards.
     */
    @Override
    public RewardAd load(RequestParams requestParams) {
        final IRewardAd[] result = new IRewardAd[1];
        if (mLoader != null) {
            try {
                RequestConfig config = new RequestConfig.Builder()
                        .reportParams(requestParams == null ? null : requestParams.getRewardAdParams())
                        .build();
                // MRewardAdLoader answers synchronously.
                mLoader.load(config, new MRewardAdLoader.IMRewardAdListener() {
                    @Override
                    public void onSuccess(IRewardAd ad) {
                        result[0] = ad;
                    }

                    @Override
                    public void onError(IRewardAd ad) {
                        result[0] = ad;
                    }
                });
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        return new RewardAdImpl(result[0] != null ? result[0] : EmptyAdCreater.createEmptyRewardAd());
    }

    @Override
    public void destroy() {
        mLoader = null;
    }

    @Override
    public void preload() {
        if (mLoader != null) {
            try {
                mLoader.preload();
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
    }

    /**
     * Passes the host's calls to the mediation ad. Exposures are counted from 1.
     */
    private static class RewardAdImpl implements RewardAd {
        private final IRewardAd mAd;
        private int mExposureCount = 1;

        RewardAdImpl(IRewardAd ad) {
            mAd = ad;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            mAd.show(activity);
        }

        @Override
        public boolean isAdAvailable() {
            return mAd.isAdAvailable();
        }

        @Override
        public void onExposured() {
            mAd.recordAdImpression(mExposureCount++);
        }

        @Override
        public void onClick() {
            mAd.recordClick();
        }

        @Override
        public void setRewardAdListener(final RewardAdListener listener) {
            mAd.setRewardAdListener(listener == null ? null : new IRewardAd.RewardAdListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    listener.onAdVideoBarClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    listener.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    listener.onVideoError();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            });
        }

        @Override
        public void setRewardAdDownloadListener(final RewardAdDownloadListener listener) {
            mAd.setRewardAdDownloadListener(listener == null ? null : new IRewardAd.RewardAdDownloadListener() {
                @Override
                public void onIdle() {
                    listener.onIdle();
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    listener.onDownloadActive(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    listener.onDownloadPaused(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    listener.onDownloadFailed(totalBytes, currBytes, fileName, appName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    listener.onDownloadFinished(totalBytes, fileName, appName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    listener.onInstalled(fileName, appName);
                }
            });
        }
    }
}
