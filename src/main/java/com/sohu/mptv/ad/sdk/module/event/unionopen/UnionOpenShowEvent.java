/*
 * Analytics event for a union splash ad being shown: the id goes into the map under "uuid" and
 * then to initValue, and getAid and getGid return this event's fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟开屏 开屏展现
 */
public class UnionOpenShowEvent extends BaseEvent {
    public static final String TAG = UnionOpenShowEvent.class.getSimpleName();

    public UnionOpenShowEvent(String unionId) {
        try {
            Map<String, String> params = new HashMap<>();
            // Concatenating with "" sends a null id as the text "null".
            params.put("uuid", unionId + "");
            initValue(params);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1072";
    }

    @Override
    public String getGid() {
        return "1015";
    }
}
