// Stand-in for the HX ad SDK (com.qq.e.o): the events of a rewarded video ad; onFailed gets the
// index of the ad and the error.
package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

public interface RewardVideoADListener {
    void onSuccess(int index);

    void onFailed(int index, AdError error);

    void onPreload();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onSkippedVideo();
}
