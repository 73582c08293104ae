/*
 * Analytics event that OpenEvent.callback builds, pairing a request's rid with a callback type
 * string. It is reported under fixed aid and gid values that differ from its sibling events only
 * in aid.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenCallbackEvent extends BaseEvent {

    public static final String TAG = "OpenCallbackEvent";

    /**
     * Each argument is turned into a string by concatenation, so a missing rid or type is recorded
     * as "null". Any exception here is logged and swallowed.
     */
    public OpenCallbackEvent(String rid, String type) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("type", "" + type);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1017";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
