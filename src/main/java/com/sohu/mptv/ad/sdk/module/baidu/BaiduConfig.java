/*
 * Holds process-wide Baidu setup state. init stores the application context and sets the
 * initialized flag, and getContext returns that stored context, which stays null until init runs
 * with a non-null context.
 */
package com.sohu.mptv.ad.sdk.module.baidu;

import app.ad.util.Logger2;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * 百度相关参数配置
 */
public class BaiduConfig implements UnConfusion {
    public static final String TAG = "BaiduConfig";

    public static final String BAIDU_APPID = "YOUR_BAIDU_APP_ID";

    public static volatile Context appContext;
    public static volatile boolean initialized;

    public static Context getContext() {
        Logger2.info(TAG, "BaiduConfig getContext() = " + appContext);
        return appContext;
    }

    public static void init(Context context) {
        Logger2.info(TAG, "BaiduConfig init(), context = " + context);
        // Only the first call with a non-null context stores anything; later calls and null
        // contexts just log.
        if (!initialized && context != null) {
            appContext = context.getApplicationContext();
            Logger2.info(TAG, "BaiduConfig initialing, appid = " + BAIDU_APPID + ", debugable = " + Logger2.debuggable);
            initialized = true;
            Logger2.info(TAG, "BaiduConfig initialized....");
        } else {
            Logger2.info(TAG, "BaiduConfig has been initialized!!");
        }
    }
}
