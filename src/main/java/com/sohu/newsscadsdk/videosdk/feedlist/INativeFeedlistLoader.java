/*
 * Declares an asynchronous native feed-list loader. requestAd reports its outcome through the
 * nested callback. Once a load succeeds, getBanner looks up a banner by request index and insert
 * position. destroy releases the loaded banners, and setRequestType marks the kind of the next
 * request.
 */
package com.sohu.newsscadsdk.videosdk.feedlist;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

public interface INativeFeedlistLoader extends UnConfusion {
    public static interface INativeFeedlistLoaderCallback extends UnConfusion {
        /**
         * onLoad means banners were stored and getBanner can find them; onFail means nothing new
         * was stored.
         */
        void onLoad();
        void onFail();
    }

    void requestAd(AdRequestParams params, Activity activity, INativeFeedlistLoaderCallback callback);


    /**
     * 获取广告view
     *
     * @param rr       广告请求索引
     * @param position 广告插入位置
     * @param callback 广告view的回调
     */
    IVideoFlowBanner getBanner(int rr, int position, INativeBanner.INativeBannerCallback callback);

    void destroy();

    void setRequestType(int type);
}
