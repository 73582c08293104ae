/*
 * Analytics event that OpenEvent.onVast builds. It pairs a request's rid with a VAST type string
 * and returns fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenVastEvent extends BaseEvent {

    public static final String TAG = "OpenVastEvent";

    /**
     * Both values go through string concatenation, so nulls become "null". Failures are logged and
     * swallowed rather than rethrown.
     */
    public OpenVastEvent(String rid, String type) {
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
        return "1013";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
