/*
 * Analytics event that OpenEvent.download builds to report a download step of type "type" for the
 * request whose rid was looked up by requestId. It returns fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenDownloadEvent extends BaseEvent {

    public static final String TAG = "OpenDownloadEvent";

    /**
     * A null rid, for example when the requestId was evicted from the cache, is stored as the text
     * "null". Errors are only logged.
     */
    public OpenDownloadEvent(String rid, String type) {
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
        return "1014";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
