/*
 * Builds the analytics event that reports how an upload of queued events went. The constructor
 * packs both counts and the error text into the string map that BaseEvent serializes as
 * action.param, and the fixed aid and gid overrides fill action.info.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 埋点上传结果
 */
public class AnalyticsUploadResultEvent extends BaseEvent {
    public static final String TAG = "AnalyticsUploadResultEvent";

    /**
     * Counts become decimal strings and a null error becomes the text "null", so (10, 7, null)
     * yields number_to_upload "10", number_uploaded "7" and error "null".
     */
    public AnalyticsUploadResultEvent(int numberToUpload, int numberUploaded, String error) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("number_to_upload", numberToUpload + "");
            params.put("number_uploaded", numberUploaded + "");
            params.put("error", error + "");
            initValue(params);
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    @Override
    public String getAid() {
        return "1000";
    }

    @Override
    public String getGid() {
        return "1000";
    }
}
