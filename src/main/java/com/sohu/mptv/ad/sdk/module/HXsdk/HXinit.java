/*
 * Initializes the HXSdk, with its entry setup before the main setup, using the given context.
 */
package com.sohu.mptv.ad.sdk.module.HXsdk;

import android.content.Context;

import com.qq.e.o.ads.v2.HXSdk;

public class HXinit {

    public static void initSDK(Context context){
        HXSdk.initEntry(context);
        HXSdk.initSDK(context, "YOUR_APP_ID", "YOUR_CHANNEL_ID");
    }
}
