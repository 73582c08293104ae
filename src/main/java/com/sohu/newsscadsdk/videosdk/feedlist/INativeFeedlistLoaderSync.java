/*
 * Has the same loader contract as the callback variant, except that requestAd takes no callback.
 * Callers therefore learn about loaded ads only by asking getBanner for a request index and insert
 * position.
 */
package com.sohu.newsscadsdk.videosdk.feedlist;

import android.app.Activity;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

public interface INativeFeedlistLoaderSync extends UnConfusion {

    void requestAd(AdRequestParams params, Activity activity);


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
