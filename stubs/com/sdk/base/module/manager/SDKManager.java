// Stand-in for the China Unicom login SDK (com.sdk): its setup keeps nothing, as one-tap login is
// not available in this build.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private SDKManager() {
    }

    public static void setDebug(boolean debug) {
    }

    public static void setUseCache(boolean useCache) {
    }

    public static void init(Context context, String privateKey, String publicKey) {
    }
}
