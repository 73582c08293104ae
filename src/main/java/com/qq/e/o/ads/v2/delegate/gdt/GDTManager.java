/*
 * Calls GDTADManager.initWith on the first init call only. Later calls, even with a different
 * appId, change nothing.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public class GDTManager {

    private GDTManager() {
    }

    private static GDTManager single = null;

    public static void init(Context context, String appId) {
        if (single == null) {
            GDTADManager.getInstance().initWith(context, appId);

            single = new GDTManager();
        }
    }
}
