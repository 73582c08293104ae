/*
 * Carries up to three loaders built for one combined request; destroyLoaders destroys whichever
 * are non-null.
 */
package com.sohu.app.ads.sdk.core;

import com.sohu.app.ads.sdk.iterface.IBottomSlideAdLoader;
import com.sohu.app.ads.sdk.iterface.IDynamicWindowAdLoader;
import com.sohu.newsscadsdk.videosdk.tempinterface.IBannerListLoader;

public class CombinedLoaderParams {

    public IBannerListLoader mBannerListLoader;
    public IDynamicWindowAdLoader mDynamicWindowAdLoader;
    public IBottomSlideAdLoader mBottomSlideAdLoader;

}
