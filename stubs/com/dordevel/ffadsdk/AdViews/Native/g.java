// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk), which no registry serves: the events of
// a native ad, under the SDK's shortened name.
package com.dordevel.ffadsdk.AdViews.Native;

public interface g {
    void onNativeAdExposured();

    void onNativeAdClicked();

    void onNativeAdShowFail(String errorInfo);
}
