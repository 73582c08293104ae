/*
 * Analytics event for the result of a union splash ad request: the id and result are put into the
 * map as text and passed to initValue, and getAid and getGid return fixed codes.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 联盟开屏 结果
 */
public class UnionOpenReqResultEvent extends BaseEvent {
    public static final String TAG = UnionOpenReqResultEvent.class.getSimpleName();

    public UnionOpenReqResultEvent(String unionId, boolean result) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", unionId + "");
            // result + "" yields "true" or "false".
            params.put("result", result + "");
            initValue(params);
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    @Override
    public String getAid() {
        return "1070";
    }

    @Override
    public String getGid() {
        return "1015";
    }
}
