// Stand-in for the GDT ad SDK (com.qq.e): the init call; nothing is set up, as the stand-in serves
// no ads.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Answers false: the SDK is not there to set up. */
    public boolean initWith(Context context, String appId) {
        return false;
    }
}
