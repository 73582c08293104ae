/*
 * Analytics event that OpenEvent.requestException builds. It pairs a request's rid with a text
 * form of the exception, under fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenRequestExceptionEvent extends BaseEvent {

    public static final String TAG = "OpenRequestExceptionEvent";

    /**
     * The concatenation calls ex.toString(), which gives the class name plus message. A null ex is
     * stored as "null". Any error here is only logged.
     */
    public OpenRequestExceptionEvent(String rid, Exception ex) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("message", "" + ex);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1044";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
