// Stand-in for MobSDK (com.mob), the base of ShareSDK, which no registry serves: its init sets
// nothing up, as the share stand-in sends nothing.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private MobSDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
