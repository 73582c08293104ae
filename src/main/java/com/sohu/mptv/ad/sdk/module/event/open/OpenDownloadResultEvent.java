/*
 * Analytics event that OpenEvent.downloadResult builds. It records whether a download succeeded,
 * together with the request's rid, under fixed aid and gid strings.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;

public class OpenDownloadResultEvent extends BaseEvent {

    public static final String TAG = "OpenDownloadResultEvent";

    /**
     * The boolean is stored as the string "true" or "false", and a null rid as "null". A failure
     * while filling the map is logged, and the event is left without initValue having run.
     */
    public OpenDownloadResultEvent(String rid, boolean result) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("rid", "" + rid);
            params.put("result", "" + result);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1015";
    }

    @Override
    public String getGid() {
        return "1004";
    }

}
