/*
 * Analytics event for a union splash ad request: it puts three values into the map and passes it
 * to initValue, and getAid and getGid return this event's fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟开屏 请求
 */
public class UnionOpenRequestEvent extends BaseEvent {
    public static final String TAG = UnionOpenRequestEvent.class.getSimpleName();

    public UnionOpenRequestEvent(String cookieId, String unionId, String unionSource) {
        try {
            Map<String, String> params = new HashMap<>();
            // The cookie id, not the union id, fills "uuid". Each value is concatenated with "",
            // so a null argument is sent as the text "null".
            params.put("uuid", cookieId + "");
            params.put("union_id", unionId + "");
            params.put("union_source", unionSource + "");
            initValue(params);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1069";
    }

    @Override
    public String getGid() {
        return "1015";
    }
}
