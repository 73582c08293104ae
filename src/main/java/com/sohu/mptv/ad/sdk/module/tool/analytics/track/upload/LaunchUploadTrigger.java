/*
 * Fires one upload request after the STARTUP_DELAY delay, counted in milliseconds, on the main
 * thread, and records that this has happened.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import android.os.Handler;
import android.os.Looper;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

/**
 * 启动后等待指定时间执行上报
 */
public class LaunchUploadTrigger extends BaseUploadTrigger {

    public static final String TAG = "LaunchUploadTrigger";

    /**
     * Becomes true once the delay has elapsed, whether or not a listener exists;
     * ResumeUploadTrigger ignores lifecycle events until then.
     */
    public static volatile boolean sLaunched = false;

    @Override
    public void init() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the listener call, so an exception thrown there still leaves the
                    // flag on.
                    sLaunched = true;
                    AnalyticsUtil.log(TAG, "Trigger upload");
                    if (null != uploadListener) {
                        uploadListener.needUpload();
                    }
                } catch (Throwable t) {
                    AnalyticsUtil.loge(TAG, t);
                }
            }
        }, AnalyticsUtil.STARTUP_DELAY);
    }
}
