// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the events of a banner.
package com.dordevel.ffadsdk.AdViews.listener;

public interface AdViewListener {
    void onAdLoad();

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String error);
}
