/*
 * Sets up the ByteDance ad SDK once per process and hands out TTAdNative loaders for ad requests.
 * init stores the application context and builds a TTAdConfig, and a static initialized flag
 * records success. getAdNative returns null until that flag is set, so init must run first.
 */
package com.sohu.app.ads.toutiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sohu.mptv.ad.sdk.module.util.UnConfusion;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;

public class ToutiaoConfig implements UnConfusion {
    private static final String TAG = "ToutiaoConfig";
    /**
     * Set only after TTAdSdk.init returns, so a throw during SDK setup leaves it false and a later
     * init call tries again.
     */
    private static volatile boolean initialized = false;
    private static volatile Context appContext;
    private static final String appId = "";
    private static final String appName = "";

    public static void init(Context context) throws ToutiaoException {
        ToutiaoLog.debug(TAG, "ToutiaoConfig init(), context = " + context);
        if (!initialized && context != null) {
            // The application context is kept rather than the caller's, so getContext does not
            // hold on to an activity.
            appContext = context.getApplicationContext();

            ToutiaoLog.debug(TAG, "ToutiaoConfig initialing, appid = " + appId
                    + ", appName = " + appName + ", debugable = " + ToutiaoLog.debuggable);
            ToutiaoLog.debug(TAG, "before TTAdSdk init");
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(appName)
                    .titleBarTheme(0)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(false)
                    .debug(ToutiaoLog.debuggable)
                    .directDownloadNetworkType()
                    .supportMultiProcess(false).build());
            ToutiaoLog.debug(TAG, "after TTAdSdk init");
            initialized = true;
            ToutiaoLog.debug(TAG, "ToutiaoConfig initialized....");
        } else {
            ToutiaoLog.debug(TAG, "ToutiaoConfig has been initialized!!");
        }
    }

    public static Context getContext() {
        ToutiaoLog.debug(TAG, "ToutiaoConfig getContext() = " + appContext);
        return appContext;
    }

    /**
     * Returns null both before init and when the SDK throws while creating the loader; callers
     * treat null as a request that cannot be made.
     */
    public static TTAdNative getAdNative(Context activity) {
        if (!initialized) {
            return null;
        }
        try {
            ToutiaoLog.debug(TAG, "ToutiaoConfig getAdNative activity = " + activity);
            return TTAdSdk.getAdManager().createAdNative(activity);
        } catch (Exception e) {
            ToutiaoLog.error(TAG, e);
        }
        return null;
    }
}
