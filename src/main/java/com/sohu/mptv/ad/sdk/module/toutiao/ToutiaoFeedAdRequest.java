/*
 * Loads feed ads from the TTAdSdk library for one code ID and passes the non-null results to the
 * listener taken from CacheParams. The guard chain, busy flag and callbacks match the banner
 * request. The differences: it may initialize ToutiaoConfig itself, it requests 640x320 feed ads
 * through loadFeedAd, and it logs the filtered count. A rejected call logs and returns without
 * calling the listener; only the two SDK callbacks ever reach the listener.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import ads.toutiao.ToutiaoLogger;
import analytics.tracker.AnalyticsUtils;
import app.ad.request.CacheParams;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoFeedAdRequest extends TouTiaoBaseAdRequest {

    public static final String TAG = "ToutiaoFeedAdRequest";

    /**
     * 判断广告是否有效（不为空）
     */
    private boolean isValid(TTFeedAd feedAd){
        // Only null counts as invalid; every non-null feed ad is kept.
        if (feedAd == null){
            ToutiaoLogger.debug(TAG,"feedAd is null");
            return false;
        }
        ToutiaoLogger.debug(TAG,"isValid() true");
        return true;
    }

    /**
     * A static entry point that lets the anonymous listener reach the private check on a given
     * request instance.
     */
    public static boolean validateAd(final ToutiaoFeedAdRequest feedRequest, TTFeedAd feedAd){
        return feedRequest.isValid(feedAd);
    }

    /**
     * 请求广告
     */
    @Override
    public <T> void requestAd(Context activity, Map<String, String> params, final CacheParams<T> cacheParams) {
        if (activity == null){
            ToutiaoLogger.debug(TAG,"requestFeedAd() activity is null");
            return;
        }

        if (params == null){
            ToutiaoLogger.debug(TAG,"requestFeedAd() params is null");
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
            ToutiaoLogger.debug(TAG,"requestFeedAd() codeId is null");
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
            ToutiaoLogger.debug(TAG,"requestFeedAd() adcount is negative");
            return;
        }

        //用户协议开关开启时先初始化穿山甲
        if(SohuAdConfig.getInstance().isUserProtEnable()) {
            // init returns at once when it has already succeeded, so calling it on every request
            // costs little. When the SDK switch is off, init leaves initialized false, and the
            // getAdNative check below ends the request.
            ToutiaoConfig.init(activity);
        }

        // Null when ToutiaoConfig is not initialized or when creation threw; the request then ends
        // without a callback.
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(activity);//获取TTAdNative对象
        if (ttAdNative == null){
            ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative is null");
            return;
        }

        // Allows only one load per instance at a time; both callbacks clear the flag.
        if (requesting) {
            ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative is requesting!!");
            return;
        }
        //只有主进程内才能请求广告
        if(!AnalyticsUtils.isMainProcess(activity)){
            ToutiaoLogger.debug(TAG,"requestAd() NOT in main process!!");
            return;
        }

        // Written only after every guard passes, so a rejected call leaves the earlier request's
        // state in place.
        this.params = params;
        this.requesting = true;
        this.adCount = adCount;
        this.codeId = codeId;

        // The slot built below asks for MAX_RECEIVE_COUNT (2) feed ads sized 640x320 with deep
        // links; unlike the banner request, it sets no native ad type.
        if (ToutiaoLogger.sEnabled){
            ToutiaoLogger.debug(TAG,"codeId = "+codeId);
            ToutiaoLogger.warn(TAG,"requestFeedAd() expectedCount = "+this.adCount);
            ToutiaoLogger.warn(TAG,"requestFeedAd() MAX_RECEIVE_COUNT = "+MAX_RECEIVE_COUNT);
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)//广告插槽ID 即广告位ID
                .setSupportDeepLink(true)//设置支持deeplink
                .setImageAcceptedSize(640, 320)//需要设置广告容器的宽高
                .setAdCount(MAX_RECEIVE_COUNT)
                .build();

        //请求广告,对请求回调的广告作渲染处理
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            // Clears the busy flag, sends an error report with mtNum=2 and signals failure through
            // onTimeout, in that order, so the listener may retry at once.
            @Override
            public void onError(int i, String s) {
                if (ToutiaoLogger.sEnabled){
                    ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative loadFeedAd failure, errorCode = "+i+", msg = "+s);
                }
                requesting = false;
                reportError(activity,codeId,MAX_RECEIVE_COUNT);
                listener.onTimeout(ToutiaoFeedAdRequest.this);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative loadFeedAd");

                // Cleared before filtering and before onSuccess, so the listener can start another
                // request from inside the callback.
                requesting = false;
                if (ToutiaoLogger.sEnabled){
                    ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative success, cache list size = "+list.size());
                }
                //1.几个无效几个有效
                List<TTFeedAd> validList = new ArrayList<>();
                // For example, [a, null, b] gives a validList of size 2; a list of only nulls
                // still reaches onSuccess as an empty list.
                for (TTFeedAd ad:list) {
                    if (ToutiaoFeedAdRequest.validateAd(ToutiaoFeedAdRequest.this,ad)){
                        validList.add(ad);
                    }
                }

                if (ToutiaoLogger.sEnabled){
                    ToutiaoLogger.debug(TAG,"requestFeedAd() ttAdNative success, cache validList size = "+validList.size());
                }
                //2.立刻回调
                listener.onSuccess(ToutiaoFeedAdRequest.this,validList);
            }
        });

    }


    /**
     * The DSP key that createReportParams passes to getAdInfo when this request sends reports.
     */
    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }
}
