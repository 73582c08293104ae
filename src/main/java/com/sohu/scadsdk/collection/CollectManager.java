package com.sohu.scadsdk.collection;

import android.content.Context;
import android.content.SharedPreferences;

import com.sohu.scadsdk.general.model.SDKRequestParams;
import com.sohu.scadsdk.tracking.SDKTracking;
import com.sohu.scadsdk.tracking.TrackingManager;
import com.sohu.scadsdk.utils.ContextUtils;
import com.sohu.scadsdk.utils.DateUtils;
import com.sohu.scadsdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 活跃统计：每个自然日最多上报一次
 */
public class CollectManager {

    private static final String COLLECT_URL = "https://t.ads.example/count/collect";
    private static final String SP_NAME = "sc_collect";
    private static final String KEY_LAST_TIME = "last_collect_time";

    /**
     * Sends the device's common params with the app id, the SDK version and the process name,
     * unless a report was already sent today. Needs TrackingManager to be set up.
     */
    public static void collect(Context context, String appId, String sdkVersion) {
        try {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            long last = sp.getLong(KEY_LAST_TIME, 0);
            if (last != 0 && !DateUtils.isDuringOneDay(last)) {
                return;
            }
            SDKTracking tracking = TrackingManager.getSDKTracking();
            if (tracking == null) {
                return;
            }
            Map<String, String> params = new HashMap<>(SDKRequestParams.getCommonParams());
            params.put("appid", appId);
            params.put("sdkv", sdkVersion);
            params.put("process", ContextUtils.getCurrentProcess(context));
            tracking.tracking(COLLECT_URL, params, false, null);
            sp.edit().putLong(KEY_LAST_TIME, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }
}
