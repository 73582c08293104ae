/*
 * Base contract for feed banner ad data. It supplies display text, image, download button, cache
 * metadata and its DSP through AdDsp, plus position and extra integer slots, a click callback,
 * page-view reporting, visibility callbacks and destroy.
 */
package com.sohu.app.ads.sdk.common.view;

import android.graphics.drawable.Drawable;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import ad.cache2.CacheMetaData;

public interface IVideoFlowBanner extends UnConfusion {

    Drawable getDownloadDrawable();

    String getDownloadButtonText();

    String getBackgroundText();

    String getTitle();

    String getImageUrl();

    String getAltText();

    AdDsp getAdDsp();

    CacheMetaData getMetaData();

    String getDspSource();

    String getAdText();

    boolean isUnion();

    void onDestroy();

    void setExtra(final int extra);

    int getExtra();

    void setCallback(INativeBanner.INativeBannerCallback callback);

    int getPosition();

    void setPosition(final int p);

    void reportPv();

    void onHidden();

    void onShow();

    enum AdDsp {
        TOUTIAO,
        BAIDU,
        SOHU
    }
}
