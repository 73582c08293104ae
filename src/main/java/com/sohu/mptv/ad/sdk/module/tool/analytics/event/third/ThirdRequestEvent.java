/*
 * Analytics event that summarizes one third-party request from a filled RequestParams. Nine of its
 * values become strings in the param map, and the event goes out with its own aid and the gid it
 * shares with ThirdFetchEvent.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class ThirdRequestEvent extends BaseEvent {
    public static final String TAG = "ThirdRequestEvent";

    public ThirdRequestEvent(RequestParams requestParams) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mt", "" + requestParams.getMt());
            params.put("cacheName", "" + requestParams.getCacheName());
            // The reported requestCount is the first count ever set, not the current one. After
            // setRequestCount(3) then setRequestCount(1) this writes "3", and it writes "-1" if no
            // count was set.
            params.put("requestCount", "" + requestParams.getRequestTimes());
            params.put("expectCount", "" + requestParams.getExpectedCount());
            params.put("receiveCount", "" + requestParams.getReceiveCount());
            params.put("validCount", "" + requestParams.getValidCount());
            params.put("blackListHit", "" + requestParams.getBlackListHit());
            // An unset fillType or fillTime is null and becomes the text "null".
            params.put("fillType", "" + requestParams.getFillType());
            params.put("fillTime", "" + requestParams.getFillTime());
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1060";
    }

    @Override
    public String getGid() {
        return "1012";
    }
}
