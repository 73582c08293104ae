/*
 * Records a vendor callback event along with the ad's identifying fields. The constructor turns
 * each of the eight arguments into a string in the param map, and the event uses a fixed aid and
 * gid of its own.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Description: 各厂商回调事件
 */
public class UnionReturnEvent extends BaseEvent {
    public static final String TAG = "UnionReturnEvent";

    /**
     * Concatenating with an empty string turns a null argument into the text "null" and writes
     * uuid in its standard hyphenated form, so no value in the map is null.
     */
    public UnionReturnEvent(UUID uuid, String title, String url, String adv, String creative_id, String reqid, String union_id, String union_source) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", "" + uuid);
            params.put("title", "" + title);
            params.put("url", "" + url);
            params.put("adv", "" + adv);
            params.put("creative_id", "" + creative_id);
            params.put("reqid", "" + reqid);
            params.put("union_id", "" + union_id);
            params.put("union_source", "" + union_source);
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1001";
    }

    @Override
    public String getGid() {
        return "1001";
    }
}
