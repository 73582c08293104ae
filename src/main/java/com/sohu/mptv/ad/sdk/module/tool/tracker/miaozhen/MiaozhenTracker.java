/*
 * Configures the Miaozhen monitor once per process by turning off its location option and
 * resending the requests it has cached. A null context is ignored, and exceptions are only logged.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.miaozhen;

import android.content.Context;

import com.miaozhen.mzmonitor.MZMonitor;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

/**
 * 秒针tracker
 */
public class MiaozhenTracker {

    public static final String TAG = "MiaozhenTracker";

    public static volatile boolean sInited = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (!sInited) {
                // The flag is raised first, so if either call below throws, later calls skip
                // setup.
                sInited = true;
                MZMonitor.setOption(context, "location_disabled", true);
                MZMonitor.retryCachedRequests(context); // 重发被缓存的请求。
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
    }

}
