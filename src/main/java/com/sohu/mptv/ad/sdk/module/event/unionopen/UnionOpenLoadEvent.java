/*
 * Analytics event for a union splash ad whose material has loaded: the id goes into the map under
 * "uuid" and then to initValue, and getAid and getGid return this event's fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟开屏 素材加载
 */
public class UnionOpenLoadEvent extends BaseEvent {
    public static final String TAG = UnionOpenLoadEvent.class.getSimpleName();

    public UnionOpenLoadEvent(String unionId) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", unionId + "");
            initValue(params);
        } catch (Throwable t) {
            // If initValue throws, the error is only logged and the object is still built, so
            // callers still get an event to track.
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1071";
    }

    @Override
    public String getGid() {
        return "1015";
    }
}
