package com.yd.base.interfaces;

import com.yd.common.pojo.YdNativePojo;
import com.yd.config.exception.YdError;

import java.util.List;

public interface AdViewNativeListener {
    void onAdDisplay(List<YdNativePojo> ads);

    void onAdClick(int index, String placementId);

    void onAdFailed(YdError error);
}
