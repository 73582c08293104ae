/*
 * Shared state and reporting helpers for the banner and feed requests. Each subclass fills codeId,
 * adCount and params when a request starts, and clears requesting when the request ends.
 * requesting is a per-instance busy flag that makes a second requestAd call return while one is
 * still pending. The report helpers send their parameter maps through ToutiaoNetTrackingUtils.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;


import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;

import java.util.HashMap;
import java.util.Map;

// 该类的作用： 接口 + 工具方法
public abstract class TouTiaoBaseAdRequest implements IDspBannerRequest {

    public volatile String codeId;
    public volatile int adCount;
    public volatile Map<String, String> params;
    public volatile boolean requesting = false;
    public static final String TAG = "TouTiaoBaseAdRequest";
    /**
     * The number of ads asked of the SDK on every load, whatever count the caller expects.
     */
    public static final int MAX_RECEIVE_COUNT = 2;

    public abstract DspName getDspName();

    @Override
    public int getRequestAdCount() {
        return adCount;
    }

    private Map<String, String> createReportParams(Context context){
        return ToutiaoNetTrackingUtils.getInstance().getAdInfo(getDspName(), params);
    }

    /**
     * Does nothing until a request has stored params. Otherwise it adds an empty err value, the
     * code ID and the count (as mtNum) to the ad-info map for this DSP.
     */
    public void reportError(Context context, String codeId, int expectCount){
        if (params == null){return;}
        Map<String, String> paramsMap = createReportParams(context);
        paramsMap.put("err", "");
        paramsMap.put("codeid", codeId);
        paramsMap.put("mtNum", String.valueOf(expectCount));
        ToutiaoNetTrackingUtils.getInstance().reportRequest(paramsMap);
    }

    /**
     * Builds a fresh map with cacheName fixed to open; for example, mt=x and count=3 give {mt=x,
     * cacheName=open, expectCount=3}.
     */
    public void reportExpectCount(String mt,int count){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mt",mt);
        paramsMap.put("cacheName","open");
        paramsMap.put("expectCount",String.valueOf(count));
        ToutiaoNetTrackingUtils.getInstance().reportRequest(paramsMap);
    }

}
