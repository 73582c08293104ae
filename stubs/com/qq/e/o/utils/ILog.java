// Stand-in for the HX ad SDK (com.qq.e.o): its log, written to the Android log.
package com.qq.e.o.utils;

import android.util.Log;

public final class ILog {
    private static final String TAG = "HXSdk";

    private ILog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
