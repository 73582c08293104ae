package com.yd.base.interfaces;

import android.view.View;

import com.yd.config.exception.YdError;

public interface AdViewBannerListener {
    void onReceived(View view);

    void onAdClick(String placementId);

    void onClosed();

    void onAdFailed(YdError error);
}
