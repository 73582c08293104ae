/*
 * Receives the result of a single native ad load: either one ad or an AdError.
 */
package com.sohu.scadsdk.general.loader;

import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.NativeAd;

public interface SingleNativeAdListener {

    void onLoaded(NativeAd nativeAd);

    void onError(AdError adError);
}
