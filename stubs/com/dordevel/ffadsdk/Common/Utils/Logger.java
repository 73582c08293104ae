// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): its log under the package the web page
// activity imports, written to the Android log.
package com.dordevel.ffadsdk.Common.Utils;

import android.util.Log;

public final class Logger {
    private static final String TAG = "FFAdSdk";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
