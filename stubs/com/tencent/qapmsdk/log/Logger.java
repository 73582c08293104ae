// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): its log, written to the
// Android log.
package com.tencent.qapmsdk.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void logException(String tag, Throwable e) {
        Log.e("QAPM", tag, e);
    }
}
