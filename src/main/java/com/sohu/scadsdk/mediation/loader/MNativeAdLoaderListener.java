package com.sohu.scadsdk.mediation.loader;

import com.sohu.scadsdk.mediation.bean.IMNativeAd;

import java.util.List;

/**
 * Both callbacks carry exactly the requested number of ads; slots without a real ad hold empty
 * ads.
 */
public interface MNativeAdLoaderListener {
    void onSuccess(List<IMNativeAd> ads);

    void onFailed(List<IMNativeAd> ads);
}
