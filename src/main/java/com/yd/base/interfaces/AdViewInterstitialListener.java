package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewInterstitialListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String placementId);

    void onAdClosed();

    void onAdFailed(YdError error);
}
