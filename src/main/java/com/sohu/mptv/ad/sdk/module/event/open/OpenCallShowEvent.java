/*
 * Analytics event that OpenEvent.callShow builds to report a show call. It carries the request's
 * rid and the timeout the caller passed, under fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenCallShowEvent extends BaseEvent {

    public static final String TAG = "OpenCallShowEvent";

    /**
     * The timeout becomes its decimal string, and a null rid is stored as "null". If building the
     * map throws, the error is only logged and initValue is never reached.
     */
    public OpenCallShowEvent(String rid, long timeOut) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("timeout", "" + timeOut);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1018";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
