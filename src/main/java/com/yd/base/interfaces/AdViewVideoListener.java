package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdClick(String placementId);

    void onVideoReward();

    void onVideoCompleted();

    void onSkipVideo();

    void onAdClose();

    void onAdFailed(YdError error);
}
