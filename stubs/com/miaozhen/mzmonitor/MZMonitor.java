// Stand-in for the Miaozhen ad monitoring SDK (com.miaozhen.mzmonitor), which no registry serves:
// its setup calls; it keeps no requests and sends nothing. Its adTrack is left out on purpose:
// the app calls it by reflection and, when it is missing, sends the tracking URL itself.
package com.miaozhen.mzmonitor;

import android.content.Context;

public final class MZMonitor {
    private MZMonitor() {
    }

    public static void setOption(Context context, String key, boolean value) {
    }

    /** No request was ever kept, so none is sent again. */
    public static void retryCachedRequests(Context context) {
    }
}
