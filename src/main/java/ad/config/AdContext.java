/*
 * Keeps the application Context in a static field, passes it on to AdSettings when it is set, and
 * uses it to answer connectivity checks.
 */
package ad.config;

import ad.config.base.AdSettings;
import ad.utils.SdkLog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdContext {

	public static Context appContext;

	public static void setContext(Context context) {
		appContext = context;
		AdSettings.setContext(appContext);
	}

	public static boolean isNetworkConnected() {
		try {
			// Before setContext runs, appContext is null; the resulting exception is caught, so
			// the answer is false instead of a crash.
			ConnectivityManager mgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = mgr.getActiveNetworkInfo();
			return ni != null && ni.isConnected();
		} catch (Exception e) {
			SdkLog.logException(e);
			return false;
		}
	}

	public static Context getContext() {
		return appContext;
	}
}
