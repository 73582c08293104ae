package com.yd.base.interfaces;

import com.yd.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClick(String url);

    void onAdClose();

    void onAdFailed(YdError error);
}
