/*
 * Analytics event for a union rewarded video request: the cookie id, union id and source go into
 * the map under "uuid", "union_id" and "union_source", and then to initValue. getAid and getGid
 * return fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionrewards;

import com.sohu.mptv.ad.sdk.module.event.unionopen.UnionOpenTimeOverEvent;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟激励视频 请求上报
 */
public class UnionRewardRequestEvent extends BaseEvent {

    public static final String TAG = UnionOpenTimeOverEvent.class.getSimpleName();

    public UnionRewardRequestEvent(String cookieId, String unionId, String unionSource) {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // The values are stored as given, without concatenation, so any null argument stays a
            // null map value.
            paramsMap.put("uuid", cookieId);
            paramsMap.put("union_id", unionId);
            paramsMap.put("union_source", unionSource);
            initValue(paramsMap);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1093";
    }

    @Override
    public String getGid() {
        return "1020";
    }

}
