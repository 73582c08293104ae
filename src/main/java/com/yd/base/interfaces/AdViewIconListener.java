package com.yd.base.interfaces;

import android.view.View;

import com.yd.config.exception.YdError;

public interface AdViewIconListener {
    void onAdDisplay(View view);

    void onAdClick(String placementId);

    void onAdFailed(YdError error);
}
