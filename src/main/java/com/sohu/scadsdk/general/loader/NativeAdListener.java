/*
 * Receives the result of a multi-ad native load: either the loaded ad list or an AdError.
 */
package com.sohu.scadsdk.general.loader;

import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.NativeAd;

import java.util.List;

public interface NativeAdListener {

    void onLoaded(List<NativeAd> nativeAds);

    void onError(AdError adError);
}
