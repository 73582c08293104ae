/*
 * Analytics event that OpenEvent.requestEnd builds when a request finishes. It reports the rid and
 * the caller's isNull flag under fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenRequestEndEvent extends BaseEvent {

    public static final String TAG = "OpenRequestEndEvent";

    /**
     * isNull is stored as "true" or "false" and a null rid as "null". Any exception while building
     * the map is only logged.
     */
    public OpenRequestEndEvent(String rid,boolean isNull) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("isNull", "" + isNull);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1012";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
