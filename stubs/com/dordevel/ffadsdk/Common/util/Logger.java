// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): its log under the package the
// interstitial view imports, written to the Android log.
package com.dordevel.ffadsdk.Common.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "FFAdSdk";

    private Logger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
