/*
 * Sets up the MZMonitor library once per process: location is turned off, then earlier cached
 * requests are retried. A null context is ignored, and exceptions are logged rather than thrown.
 */
package app.ad.sdk.miaozhen;

import ad.utils.SdkLog;

import android.content.Context;

import com.miaozhen.mzmonitor.MZMonitor;

public class MiaozhenInitializer {

    public static final String TAG = "a";

    public static volatile boolean initialized;

    public static  void init(final Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            if (!initialized) {
                // The flag is set before these calls, so a throw is not retried.
                initialized = true;
                // 初始化有禁用定位功能
                MZMonitor.setOption(ctx, "location_disabled", true);
                // 重试已缓存的请求
                MZMonitor.retryCachedRequests(ctx);
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, e);
        }
    }
}
