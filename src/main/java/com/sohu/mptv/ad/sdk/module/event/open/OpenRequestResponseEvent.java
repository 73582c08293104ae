/*
 * Analytics event that OpenEvent.requestResponse builds. It carries only the request's rid and
 * returns fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenRequestResponseEvent extends BaseEvent {

    public static final String TAG = "OpenRequestResponseEvent";

    /**
     * A null rid, for example when no request() was cached for the id, is recorded as "null".
     * Exceptions are logged and not rethrown.
     */
    public OpenRequestResponseEvent(String rid) {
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
        return "1046";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
