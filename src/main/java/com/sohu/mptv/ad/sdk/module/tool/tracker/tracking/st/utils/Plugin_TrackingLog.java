/*
 * Logging helpers under the tag "TrackingPlugin"; every method prints only while sitch is true.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.utils;

import android.util.Log;

public class Plugin_TrackingLog {
    public static final String TAG = "TrackingPlugin";

    /**
     * 打印异常日志，控制台输出错误信息
     */
    public static void printeException(Throwable e) {
        printeException(TAG, e);
    }

    /**
     * 打印异常日志，控制台输出错误信息
     */
    public static void printeException(String tag, Throwable e) {
        if (sitch) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * 打印info日志
     */
    public static void i(String message) {
        if (sitch) {
            Log.i(TAG, message);
        }
    }

    /**
     * 打印error日志
     */
    public static void e(String message) {
        if (sitch) {
            Log.e(TAG, message);
        }
    }

    /**
     * False by default, so nothing is logged until some code sets it. It is not volatile, so a
     * change made on another thread may not be seen at once.
     */
    public static boolean sitch = false;  //开启打印日志开关
}
