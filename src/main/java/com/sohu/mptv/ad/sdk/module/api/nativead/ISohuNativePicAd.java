/*
 * Adds the image URL list, an ad logo URL and a nickname for picture-based native ads.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

import java.util.List;

public interface ISohuNativePicAd extends ISohuNativeAd {

    List<String> getImageUrls();

    String getAdLogoUrl();

    String getNickName();
}
