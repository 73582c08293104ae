// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the events of a rewarded video ad.
package com.dordevel.ffadsdk.AdViews.RewardVideo;

public interface FFRewardVideoListener {
    void onAdLoad();

    void onVideoCached();

    void onAdShow();

    void onAdExpose();

    void onReward();

    void onAdClick();

    void onVideoComplete();

    void onAdClose();

    void onError(int type, String msg);
}
