// Stand-in for the HX ad SDK (com.qq.e.o), which no registry serves: its init sets nothing up,
// as the stand-in serves no ads.
package com.qq.e.o.ads.v2;

import android.content.Context;

public final class HXSdk {
    private HXSdk() {
    }

    public static void initEntry(Context context) {
    }

    public static void initSDK(Context context, String mediaId, String appId) {
    }
}
