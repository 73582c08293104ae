package com.sohu.scadsdk.general.loader;

import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.RequestParams;

import java.util.List;

/**
 * 原生广告加载器,主要负责所有的与原生广告相关的广告加载服务
 */
public interface NativeAdLoader {

    /**
     * Deprecated; takes a listener for a single ad instead of an ad count.
     */
    @Deprecated
    void loadAd(RequestParams requestParams, SingleNativeAdListener singleNativeAdListener);

    /**
     * Deprecated; takes a position code and news count instead of RequestParams.
     */
    @Deprecated
    void loadAd(String positionCode, int newsCount, NativeAdListener nativeAdListener);

    /**
     * 加载原生广告，返回结果可包含第三方广告
     * @param requestParams 加载请求参数
     * @param adCount 广告请求个数
     * @return 加载到的原生广告
     */
    List<NativeAd> loadAdWithMediation(RequestParams requestParams, int adCount);

    /**
     * Deprecated synchronous variant; returns the list directly instead of through a listener.
     */
    @Deprecated
    List<NativeAd> loadAd(String positionCode, int newsCount);

    /**
     * 异步加载原生广告，返回结果可包含第三方广告
     * @param  requestParams 加载请求参数
     * @param  adCount 广告请求个数
     * @param  nativeAdListener 处理广告加载结果的回调监听器
     */
     void loadAdWithMediation(RequestParams requestParams, int adCount,
            NativeAdListener nativeAdListener);


    /**
     * 异步加载单条原生广告，返回结果可包含第三方广告
     * @param  requestParams 加载请求参数
     * @param  singleNativeAdListener 处理广告加载结果的回调监听器
     */
    void loadAdWithMediation(RequestParams requestParams, SingleNativeAdListener singleNativeAdListener);



}
