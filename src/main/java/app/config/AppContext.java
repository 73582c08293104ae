/*
 * Keeps the application Context in a static field and reports whether a connected network is
 * available. init must run first: it also hands the context to SwitchPreferences. Before init,
 * isNetworkAvailable meets a null context, and the exception this causes is caught and reported as
 * false.
 */
package app.config;

import app.ad.config.SwitchPreferences;
import app.ad.util.Logger2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppContext {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context;
        SwitchPreferences.setContext(context);
    }

    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, and that case
            // counts as unavailable.
            return activeNetInfo != null && activeNetInfo.isConnected();
        } catch (Exception e) {
            Logger2.error(e);
            return false;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }
}
