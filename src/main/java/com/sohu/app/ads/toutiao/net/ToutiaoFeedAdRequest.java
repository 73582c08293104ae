/*
 * Loads ByteDance feed ads for a cache and returns them through the cache's AdRequestListener.
 * requestAd validates its inputs, makes sure the SDK is set up, marks the request as running in
 * the base class fields, reports it and calls onRequestStart, then calls loadFeedAd. The SDK's
 * onError or onFeedAdLoad callback reports the result, clears the requesting flag and notifies the
 * listener.
 */
package com.sohu.app.ads.toutiao.net;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.app.ads.sdk.common.dispatcher.CacheParams;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.toutiao.ToutiaoConfig;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToutiaoFeedAdRequest extends TouTiaoBaseAdRequest {
    private static final String TAG = "ToutiaoFeedAdRequest";

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    @Override
    public <T> void requestAd(final Context context, Map<String, String> requestParams, final CacheParams<T> cacheParams) {
        // A rejected input only logs and returns; no listener method is called, so the caller gets
        // neither a start nor a failure.
        if (context == null) {
            ToutiaoLog.info(TAG, "requestFeedAd() activity is null");
            return;
        }
        if (requestParams == null) {
            ToutiaoLog.info(TAG, "requestFeedAd() params is null");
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
            ToutiaoLog.info(TAG, "requestFeedAd() codeId is null");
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
            ToutiaoLog.info(TAG, "requestFeedAd() adcount is negative");
            return;
        }

        // Calling init on each request does nothing beyond logging once its initialized flag is
        // set. This lets the feed path run even when the SDK was not set up beforehand.
        ToutiaoConfig.init(context);
        TTAdNative ttAdNative = ToutiaoConfig.getAdNative(context);
        if (ttAdNative == null) {
            ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative is null");
            return;
        }
        // If a request is already in flight on this instance, the call does nothing and that
        // request's fields are kept.
        if (requesting) {
            ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative is requesting!!");
            return;
        }
        this.requestParams = requestParams;
        this.requesting = true;
        this.expectedCount = expectationCount;
        this.codeId = codeId;
        ToutiaoLog.info(TAG, "codeId = " + codeId);

        ToutiaoLog.debug(TAG, "requestFeedAd() expectedCount = " + expectedCount);
        ToutiaoLog.debug(TAG, "requestFeedAd() MAX_RECEIVE_COUNT = " + MAX_RECEIVE_COUNT);
        // Asks for MAX_RECEIVE_COUNT ads at 640x320 regardless of expectationCount; an
        // expectationCount of 4 still requests 2 here, while getRequestAdCount reports 4.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(MAX_RECEIVE_COUNT).build();
        reportRequest(context, codeId, MAX_RECEIVE_COUNT);
        listener.onRequestStart(this);
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative loadFeedAd failure, errorCode = " + i + ", msg = " + s);
                reportError(context, codeId, i);
                // The flag is reset before onRequestFailed so the listener may retry from the
                // callback without being turned away as a duplicate.
                requesting = false;
                listener.onRequestFailed(ToutiaoFeedAdRequest.this);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative loadFeedAd");
                // Reported with the raw SDK list, so null entries count in mtNum even though they
                // are filtered out of what the listener receives.
                reportLoaded(context, codeId, ads);
                requesting = false;
                ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative success, cache list size = " + ads.size());
                List<TTFeedAd> validList = new ArrayList<>();
                for (int j = 0, len = ads.size(); j < len; j++) {
                    TTFeedAd dspAd = ads.get(j);
                    if (isValidAd(dspAd)) {
                        validList.add(dspAd);
                    }
                }

                ToutiaoLog.info(TAG, "requestFeedAd() ttAdNative success, cache validList size = " + validList.size());
                listener.onRequestSuccess(ToutiaoFeedAdRequest.this, validList);
            }
        });
    }

    /**
     * The only test is for null; the ad's content is not examined.
     */
    private boolean isValidAd(TTFeedAd ad) {
        if (ad == null) {
            ToutiaoLog.info(TAG, "feedAd is null");
            return false;
        }
        ToutiaoLog.info(TAG, "isValid() true");
        return true;
    }
}
