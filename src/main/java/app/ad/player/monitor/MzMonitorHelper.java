/*
 * Performs one-time setup of the MZMonitor library. The first call with a non-null context turns
 * off location collection and retries cached requests; later calls return early, and any exception
 * is logged under LOG_TAG.
 */
package app.ad.player.monitor;

import app.ad.util.Logger2;

import android.content.Context;

import com.miaozhen.mzmonitor.MZMonitor;

public class MzMonitorHelper {
    public static final String LOG_TAG = "a";
    public static volatile boolean initialized = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }

        try {
            if (initialized) {
                return;
            }
            // The flag is set before the library calls, so a throw from either call still leaves
            // setup marked as done and it is not retried.
            initialized = true;

            // 关闭地址信息收集
            MZMonitor.setOption(context, "location_disabled", true);

            // 重试缓存的请求
            MZMonitor.retryCachedRequests(context);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e);
        }
    }
}
