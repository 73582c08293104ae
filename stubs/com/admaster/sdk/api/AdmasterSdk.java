// Stand-in for the AdMaster ad monitoring SDK (com.admaster.sdk.api), which no registry serves:
// its init sets nothing up. Its onExpose and onClick are left out on purpose: the app calls them
// by reflection and, when they are missing, sends the tracking URL itself.
package com.admaster.sdk.api;

import android.content.Context;

public final class AdmasterSdk {
    private AdmasterSdk() {
    }

    public static void init(Context context, String configUrl) {
    }
}
