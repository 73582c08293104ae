/*
 * Analytics event for a click on a union splash ad: the constructor puts the given id under "uuid"
 * and passes the map to initValue, while getAid and getGid return the fixed codes it is filed
 * under.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟开屏 开屏点击
 */
public class UnionOpenClickEvent extends BaseEvent {
    public static final String TAG = UnionOpenClickEvent.class.getSimpleName();

    public UnionOpenClickEvent(String unionId) {
        try {
            Map<String, String> params = new HashMap<>();
            // String concatenation turns a null id into the text "null" instead of a null map
            // value.
            params.put("uuid", unionId + "");
            initValue(params);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1073";
    }

    @Override
    public String getGid() {
        return "1015";
    }
}
