/*
 * Keeps the application Context in a static field for the rest of the SDK and reports whether the
 * device has a connected network. initSdk must be called before anything else, because it hands
 * the same context to SPTools and isNetEnable reads it.
 */
package com.sohu.mptv.ad.sdk.module.control;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

public class CommonSdk {

    public static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static boolean isNetEnable() {
        boolean enable = false;
        // A null sContext before initSdk throws inside this try and is reported as no network
        // rather than a crash.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                enable = networkInfo.isConnected();
            }
        } catch (Exception e) {
            LogUtil.printeException(e);
            return false;
        }
        return enable;
    }

    public static void initSdk(Context context) {
        sContext = context;
        SPTools.init(context);
    }
}
