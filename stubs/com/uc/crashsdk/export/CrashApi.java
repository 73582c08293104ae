// Stand-in for the UC crash SDK (com.uc.crashsdk), which no registry serves: it collects and
// sends no crash reports, so it keeps no header values.
package com.uc.crashsdk.export;

import android.content.Context;

public class CrashApi {
    private CrashApi() {
    }

    public static CrashApi createInstanceEx(Context context, String appId, boolean debug) {
        return new CrashApi();
    }

    public void addHeaderInfo(String key, String value) {
    }

    public void onExit() {
    }
}
