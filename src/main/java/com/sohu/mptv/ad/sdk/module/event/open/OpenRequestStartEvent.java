/*
 * Analytics event that OpenEvent.requestStart builds. It carries just the rid of the request being
 * started, under fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenRequestStartEvent extends BaseEvent {

    public static final String TAG = "OpenRequestStartEvent";

    /**
     * A null rid is recorded as "null" by the concatenation. If building the parameters fails, the
     * error is only logged.
     */
    public OpenRequestStartEvent(String rid) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1011";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
