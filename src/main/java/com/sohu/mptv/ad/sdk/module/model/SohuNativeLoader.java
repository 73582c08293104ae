/*
 * Contract for loading native ads for a SohuAdSlot, reporting either an AdResponse or an ErrorCode
 * value with a message through NativeAdListener.
 */
package com.sohu.mptv.ad.sdk.module.model;

import com.sohu.mptv.ad.sdk.module.api.slot.SohuAdSlot;

public interface SohuNativeLoader {

    interface NativeAdListener {
        void onAdsLoaded(AdResponse response);
        void onAdsFailure(int errorCode,  String errorMsg);
    }

    void loadNativeAd(final SohuAdSlot adSlot, final NativeAdListener adListener);
}
