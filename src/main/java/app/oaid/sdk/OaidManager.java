/*
 * Keeps the device OAID in shared preferences for the process. init saves the application context,
 * calls JLibrary.InitEntry and starts an OaidClient; the client's callback stores any non-empty
 * OAID under key_oaid in the SWITCH store. getOaid reads that entry back, with "" as the default,
 * so it yields "" until a value has been stored.
 */
package app.oaid.sdk;

import ad.utils.SdkLog;
import app.ad.util.PrefsStore;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;

public class OaidManager {
    public static final String TAG = "b";

    public static OaidClient client;
    public static Context appContext;

    public static String getOaid() {
        try {
            // Any exception from the store is logged and becomes an empty string.
            return PrefsStore.getPref(appContext, "SWITCH", "key_oaid", "");
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return "";
    }

    public static Context getContext() {
        return appContext;
    }

    public static void init(Context context) {
        SdkLog.logDebug(TAG, "init");

        try {
            appContext = context.getApplicationContext();

            JLibrary.InitEntry(context);

            client = new OaidClient(new OaidClient.OaidCallback() {
                @Override
                public void onOaid(String oaid) {
                    if (!TextUtils.isEmpty(oaid)) {
                        PrefsStore.putPref(getContext(), "SWITCH", "key_oaid", oaid);
                    }
                }
            });

            client.init(appContext);
        } catch (Throwable e) {
            SdkLog.logError(TAG, e);
        }
    }
}
