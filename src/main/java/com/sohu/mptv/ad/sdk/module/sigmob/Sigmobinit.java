/*
 * Starts the Sigmob SDK with this app id and key and logs how many milliseconds startup took.
 */
package com.sohu.mptv.ad.sdk.module.sigmob;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

public class Sigmobinit {
    public static final String TAG = "Sigmobinit";
    public final static String appId = "YOUR_SIGMOB_APP_ID";
    public final static String appKey = "YOUR_SIGMOB_APP_KEY";

    /**
     * @param application Application实例
     */
    public static void init(Context application) {
        Long startTime = System.currentTimeMillis();

            WindAdOptions windAdOptions = new WindAdOptions(appId, appKey, false);
            WindAds windAds = WindAds.sharedAds();
            // Only the application context is passed to the SDK, so any kind of context works as
            // the argument.
            windAds.startWithOptions(application.getApplicationContext(), windAdOptions);

            LogUtil.d(TAG, "sigmob inited in time  " + String.valueOf(System.currentTimeMillis() - startTime));

    }
}
