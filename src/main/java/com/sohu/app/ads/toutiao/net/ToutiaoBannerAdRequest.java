/*
 * Loads ByteDance banner-type native ads for a cache and passes them back through the cache's
 * AdRequestListener. requestAd checks its inputs, takes a TTAdNative from ToutiaoConfig, records
 * the request in the base class fields, reports it, signals onRequestStart, then calls
 * loadNativeAd. The SDK answers through one of two callbacks, which clear the requesting flag and
 * call onRequestFailed or onRequestSuccess.
 */
package com.sohu.app.ads.toutiao.net;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.dispatcher.CacheParams;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.ToutiaoConfig;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoBannerAdRequest extends TouTiaoBaseAdRequest {
    private static final String TAG = "ToutiaoBannerAdRequest";


    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_BANNER;
    }

    @Override
    public <T> void requestAd(final Context context, Map<String, String> requestParams, final CacheParams<T> cacheParams) {
        // Every failed check below only logs and returns, so the listener receives no callback at
        // all for a rejected request.
        if (context == null) {
            ToutiaoLog.info(TAG, "requestBannerAd() activity is null");
            return;
        }
        if (requestParams == null) {
            ToutiaoLog.info(TAG, "requestBannerAd() params is null");
            return;
        }
        if (cacheParams == null) {
            ToutiaoLog.info(TAG, "requestFeedAd() cacheParams is null");
            return;
        }
        final String codeId = cacheParams.getCodeId();
        final int expectationCount = cacheParams.getAdCount();
        String cacheName = cacheParams.getCacheName();
        final CacheParams.AdRequestListener listener = cacheParams.getListener();

        if (TextUtils.isEmpty(codeId)) {
            ToutiaoLog.info(TAG, "requestBannerAd() codeId is null");
            return;
        }
        if (TextUtils.isEmpty(cacheName)) {
            ToutiaoLog.info(TAG, "requestFeedAd() cacheName is null");
            return;
        }
        if (listener == null) {
            ToutiaoLog.info(TAG, "requestFeedAd() listener is null");
            return;
        }
        if (expectationCount <= 0) {
            ToutiaoLog.info(TAG, "requestBannerAd() adcount is negative");
            return;
        }

        // There is no ToutiaoConfig.init call here, unlike the feed request. If the SDK was not
        // set up earlier, getAdNative returns null and the request ends at the next check.
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(context);
        if (ttAdNative == null) {
            ToutiaoLog.info(TAG, "requestBannerAd() ttAdNative is null");
            return;
        }
        // Checked after all validation, so an ignored duplicate call leaves the running request's
        // fields untouched.
        if (requesting) {
            ToutiaoLog.info(TAG, "requestBannerAd() ttAdNative is requesting!!");
            return;
        }
        // These must be set before reportRequest, which reads requestParams and skips reporting
        // while it is null.
        this.requestParams = requestParams;
        this.requesting = true;
        this.expectedCount = expectationCount;
        this.codeId = codeId;
        ToutiaoLog.info(TAG, "codeId = " + codeId);

        ToutiaoLog.debug(TAG, "requestBannerAd() expectedCount = " + expectedCount);
        ToutiaoLog.debug(TAG, "requestBannerAd() MAX_RECEIVE_COUNT = " + MAX_RECEIVE_COUNT);
        // The slot asks for MAX_RECEIVE_COUNT ads at 600x500, whatever expectationCount says;
        // expectationCount is only exposed through getRequestAdCount.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 500)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(MAX_RECEIVE_COUNT)
                .build();

        reportRequest(context, codeId, MAX_RECEIVE_COUNT);
        listener.onRequestStart(this);
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                ToutiaoLog.info(TAG, "ttAdNative requestBannerAd() failure, errorCode = " + i + ", msg = " + s);
                reportError(context, codeId, i);
                // Clearing the flag before notifying the listener lets the listener start a new
                // request from inside the callback.
                requesting = false;
                listener.onRequestFailed(ToutiaoBannerAdRequest.this);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // The load is reported with the full SDK list, before null entries are dropped, so
                // mtNum can exceed the size passed to the listener; for example, 2 returned with 1
                // null reports 2 and delivers 1.
                reportLoaded(context, codeId, ads);
                requesting = false;
                ToutiaoLog.info(TAG, "requestBannerAd() ttAdNative success timeout, cache list size = " + ads.size());
                List<TTNativeAd> validList = new ArrayList<>();
                for (int j = 0, len = ads.size(); j < len; j++) {
                    TTNativeAd dspAd = ads.get(j);
                    if (isValidAd(dspAd)) {
                        validList.add(dspAd);
                    }
                }

                listener.onRequestSuccess(ToutiaoBannerAdRequest.this, validList);
            }
        });
    }

    /**
     * Only rejects null; any non-null ad counts as valid.
     */
    private boolean isValidAd(TTNativeAd ad) {
        if (ad == null) {
            ToutiaoLog.info(TAG, "nativead is null");
            return false;
        }
        ToutiaoLog.info(TAG, "isValid() = true");
        return true;
    }


}
