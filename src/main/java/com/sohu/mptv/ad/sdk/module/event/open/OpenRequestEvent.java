/*
 * Analytics event that OpenEvent.request sends. Its rid is the freshly generated UUID, and its
 * uuid argument is the caller's requestId. Fixed aid and gid strings identify it.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenRequestEvent extends BaseEvent {

    public static final String TAG = "OpenRequestEvent";

    /**
     * The requestId goes under the key "UUID". A null requestId is stored as "null". Failures here
     * are logged and swallowed.
     */
    public OpenRequestEvent(String rid, String uuid) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("UUID", "" + uuid);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1010";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
