/*
 * Starts the AdMaster SDK once per process with a fixed configuration URL. A null context is
 * ignored, and any exception is logged instead of thrown.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.admaster;

import android.content.Context;

import com.admaster.sdk.api.AdmasterSdk;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

/**
 * AdMaster tracker
 */
public class AdmasterTracker {

    public static final String TAG = "AdmasterTracker";

    public static String ADMASTER_INIT_URL = "https://x1.tracker-config.example/sdkconfig.xml";
    /**
     * Set before the SDK call, so a failed init is logged but never retried on later calls.
     */
    public static volatile boolean sInited = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (!sInited) {
                sInited = true;
                AdmasterSdk.init(context, ADMASTER_INIT_URL);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, e);
        }
    }

}
