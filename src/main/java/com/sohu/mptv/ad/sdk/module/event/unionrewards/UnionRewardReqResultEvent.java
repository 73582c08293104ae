/*
 * Analytics event for the result of a union rewarded video request: the cookie id and result go
 * into the map and then to initValue, and getAid and getGid return fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionrewards;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟激励视频 请求结果
 */

public class UnionRewardReqResultEvent extends BaseEvent {

    public static final String TAG = UnionRewardReqResultEvent.class.getSimpleName();

    public UnionRewardReqResultEvent(String cookieId, boolean result) {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // cookieId goes in as given, so a null id stays a null value in the map rather than
            // becoming the text "null". String.valueOf(result) gives "true" or "false".
            paramsMap.put("uuid", cookieId);
            paramsMap.put("result", String.valueOf(result));
            initValue(paramsMap);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1094";
    }

    @Override

    public String getGid() {
        return "1020";
    }

}
