/*
 * Loads native banner ads from the TTAdSdk library for one code ID and hands the non-null results
 * to the listener taken from CacheParams. requestAd runs a chain of guards; any one of them can
 * log and return without calling the listener. When all guards pass, it stores the request state,
 * builds an AdSlot and calls loadNativeAd. The callback clears requesting, then either sends an
 * error report and calls onTimeout, or calls onSuccess with the filtered list. This class never
 * initializes ToutiaoConfig itself; it only asks it for an AdNative.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import ads.toutiao.ToutiaoLogger;
import analytics.tracker.AnalyticsUtils;
import app.ad.request.CacheParams;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoBannerAdRequest extends TouTiaoBaseAdRequest {

    public static final String TAG = "ToutiaoBannerAdRequest";

    /**
     * 判断广告是否有效（不为空）
     */
    private boolean isValid(TTNativeAd bannerAd){
        // Only null counts as invalid; every non-null ad is kept.
        if (bannerAd == null){
            ToutiaoLogger.debug(TAG,"nativead is null");
            return false;
        }
        ToutiaoLogger.debug(TAG,"isValid() = true");
        return true;
    }

    /**
     * A static entry point that lets the anonymous listener reach the private check on a given
     * request instance.
     */
    public static boolean validateAd(final ToutiaoBannerAdRequest bannerRequest, TTNativeAd bannerAd){
        return bannerRequest.isValid(bannerAd);
    }

    /**
     * 请求广告
     */
    @Override
    public <T> void requestAd(Context activity, final Map<String, String> params, final CacheParams<T> cacheParams) {
        if (activity == null){
            ToutiaoLogger.debug(TAG,"requestBannerAd() activity is null");
            return;
        }
        if (params == null){
            ToutiaoLogger.debug(TAG,"requestBannerAd() params is null");
            return;
        }

        if (cacheParams == null){
            ToutiaoLogger.debug(TAG,"requestFeedAd() cacheParams is null");
            return;
        }

        // Copied into final locals so that the callbacks below use this call's code ID and
        // listener.
        final String codeId = cacheParams.getCodeId();
        final int adCount = cacheParams.getExpectedCount();
        final String cacheName = cacheParams.getCacheName();
        final CacheParams.BannerListener listener = cacheParams.getListener();

        if (TextUtils.isEmpty(codeId)){
            ToutiaoLogger.debug(TAG,"requestBannerAd() codeId is null");
            return;
        }

        if (TextUtils.isEmpty(cacheName)){
            ToutiaoLogger.debug(TAG,"requestFeedAd() cacheName is null");
            return;
        }

        if (listener == null){
            ToutiaoLogger.debug(TAG,"requestFeedAd() listener is null");
            return;
        }

        // A zero or negative expected count stops here. A positive count is stored, but the SDK is
        // still asked for MAX_RECEIVE_COUNT ads.
        if (adCount <= 0){
            ToutiaoLogger.debug(TAG,"requestBannerAd() adcount is negative");
            return;
        }

        // Null when ToutiaoConfig has not been initialized or when creating the AdNative threw;
        // either case ends the request without a callback.
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(activity);
        if (ttAdNative == null){
            ToutiaoLogger.debug(TAG,"requestBannerAd() ttAdNative is null");
            return;
        }

        // Allows only one load per instance at a time; each callback and the catch below clear the
        // flag.
        if (requesting) {
            ToutiaoLogger.debug(TAG,"requestBannerAd() ttAdNative is requesting!!");
            return;
        }
        //只有主进程内才能请求广告
        if(!AnalyticsUtils.isMainProcess(activity)){
            ToutiaoLogger.debug(TAG,"requestAd() NOT in main process!!");
            return;
        }

        // State is written only after every guard passes, so a rejected call leaves the previous
        // params, codeId and adCount in place.
        this.params = params;
        this.requesting = true;
        this.adCount = adCount;
        this.codeId = codeId;

        if (ToutiaoLogger.sEnabled){
            ToutiaoLogger.debug(TAG,"codeId = "+codeId);
            ToutiaoLogger.warn(TAG,"requestBannerAd() expectedCount = "+this.adCount);
            ToutiaoLogger.warn(TAG,"requestBannerAd() MAX_RECEIVE_COUNT = "+MAX_RECEIVE_COUNT);
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告插槽ID 即广告位ID
                .setSupportDeepLink(true)//设置支持deeplink
                .setImageAcceptedSize(600, 500)//需要设置广告容器的宽高
                .setNativeAdType(1)
                .setAdCount(MAX_RECEIVE_COUNT)
                .build();

        // The slot asks for MAX_RECEIVE_COUNT (2) native ads of type 1, sized 600x500, with deep
        // links. With an expected count of 5, adCount is stored as 5 but the slot still asks for
        // 2.
        try {
            ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

                @Override
                public void onError(int i, String s) {
                    if (ToutiaoLogger.sEnabled){
                        ToutiaoLogger.debug(TAG,"ttAdNative requestBannerAd() failure, errorCode = "+i+", msg = "+s);
                    }
                    // The busy flag is cleared before the listener runs, so onTimeout can start a
                    // new request. The error report sends mtNum=2, not the expected count.
                    requesting = false;
                    reportError(activity,codeId,MAX_RECEIVE_COUNT);
                    listener.onTimeout(ToutiaoBannerAdRequest.this);
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> list) {
                    // Cleared first, as in onError, so onSuccess may start another request.
                    requesting = false;
                    if (ToutiaoLogger.sEnabled){
                        ToutiaoLogger.debug(TAG,"requestBannerAd() ttAdNative success timeout, cache list size = "+list.size());
                    }
                    //1.几个无效几个有效
                    List<TTNativeAd> validList = new ArrayList<>();
                    // For example, [a, null, b] yields [a, b]; a list of only nulls still reaches
                    // onSuccess, as an empty list rather than as onTimeout.
                    for (TTNativeAd ad:list) {
                        if (ToutiaoBannerAdRequest.validateAd(ToutiaoBannerAdRequest.this,ad)){
                            validList.add(ad);
                        }
                    }

                    //2.立刻回调
                    listener.onSuccess(ToutiaoBannerAdRequest.this,validList);
                }
            });
        }catch (Exception e){
            // A synchronous throw from loadNativeAd is handled like a load failure, but no error
            // report is sent.
            ToutiaoLogger.logException(TAG,e);
            requesting = false;
            listener.onTimeout(this);
        }
    }

    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_BANNER;
    }
}
