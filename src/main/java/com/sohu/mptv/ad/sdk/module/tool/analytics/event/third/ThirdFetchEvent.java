/*
 * Analytics event for a third-party fetch, carrying the request's mt and cacheName plus the
 * expected and received counts. It shares its gid with ThirdRequestEvent and differs only in aid.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class ThirdFetchEvent extends BaseEvent {
    public static final String TAG = "ThirdFetchEvent";

    /**
     * A null requestParams throws inside the try, is logged, and leaves the event with an empty
     * param object. Numbers become decimal strings, so expectCount 5 gives "5".
     */
    public ThirdFetchEvent(RequestParams requestParams) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mt", "" + requestParams.getMt());
            params.put("cacheName", "" + requestParams.getCacheName());
            params.put("expectCount", "" + requestParams.getExpectedCount());
            params.put("receiveCount", "" + requestParams.getReceiveCount());
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1061";
    }

    @Override
    public String getGid() {
        return "1012";
    }
}
