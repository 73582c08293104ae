/*
 * Video native ad for stream layouts; it marks getBaseImageUrl deprecated and adds the logo URL
 * and nickname that picture ads also expose.
 */
package com.sohu.mptv.ad.sdk.module.api.nativead;

public interface ISohuNativeVideoStreamAd extends ISohuNativeVideoAd {

    @Override
    @Deprecated
    String getBaseImageUrl();

    String getAdLogoUrl();

    String getNickName();
}
