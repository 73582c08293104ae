// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): its log, written to the Android log.
package com.dordevel.ffadsdk.Common.utils;

import android.util.Log;

public final class Logger {
    static final String TAG = "FFAdSdk";

    private Logger() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
