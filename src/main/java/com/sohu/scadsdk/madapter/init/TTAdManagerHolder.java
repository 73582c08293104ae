/*
 * Initializes TTAdSdk at most once per process. init builds a TTAdConfig from the caller's app id
 * and name, passes it to TTAdSdk.init, and then sets a static flag that turns later calls into
 * no-ops.
 */
package com.sohu.scadsdk.madapter.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.sohu.scadsdk.base.utils.MLog;

/**
 * 穿山甲 SDK 初始化，只执行一次
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns and never reset, so a later init call with a different
     * app id or name is ignored.
     */
    private static boolean sInit;

    public static void init(Context context, String appId, String appName) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(appId, appName));
            sInit = true;
        }
    }

    /**
     * The SDK's debug switch follows MLog.DEBUG, so debug builds of this library also put the ad
     * SDK into debug mode.
     */
    private static TTAdConfig buildConfig(String appId, String appName) {

        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(MLog.DEBUG)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .useTextureView(true)
                .build();
    }

}
