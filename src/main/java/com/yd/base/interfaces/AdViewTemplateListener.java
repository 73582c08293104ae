package com.yd.base.interfaces;

import android.view.View;

import com.yd.config.exception.YdError;

import java.util.List;

public interface AdViewTemplateListener {
    void onReceived(List<View> views);

    void onAdClick(int index, String placementId);

    void onClosed(View view);

    void onAdFailed(YdError error);
}
