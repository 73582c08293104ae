// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the events of an interstitial ad.
package com.dordevel.ffadsdk.AdViews.callback;

public interface InsertCallback {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String error);
}
