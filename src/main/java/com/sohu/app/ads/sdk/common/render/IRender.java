/*
 * Contract for turning ad data of type T into a banner view of type R, with accessors for both and
 * hooks for the image URL, display reporting, metadata and the underlying ad object.
 */
package com.sohu.app.ads.sdk.common.render;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.common.meta.AdMetaData;
import com.sohu.app.ads.sdk.common.view.IBannerView;

public interface IRender<T, R extends IBannerView> extends UnConfusion{
    void render(T adData);

    R getView();

    T getData();

    Activity getContext();

    /*! @brief 返回图片地址，如果有 */
    String getImageUrl();

    void reportPv(String imageUrl);

    AdMetaData getMetaData();

    Object getAd();
}
