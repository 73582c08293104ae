/*
 * Keeps an OAID string in the "SWITCH" preferences under "key_oaid", using the application context
 * that init stores once, so init must run before getOaid or setOaid. Reads give an empty string
 * when the ad config's user-protection check is off or the read throws, and write failures are
 * only logged.
 */
package app.ad.oaid;

import app.ad.util.Logger2;
import app.ad.util.PrefsStore;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;

public class OaidStore {
    public static final String TAG = "a";

    public static Context appContext;

    public static void init(Context context) {
        Logger2.debug(TAG, "init");
        if (appContext == null)
            appContext = context.getApplicationContext();
    }

    public static String getOaid() {
        // 用户政策受限检测
        if (!SohuAdConfig.getInstance().isUserProtEnable())
            return "";
        try {
            return PrefsStore.getPref(appContext, "SWITCH", "key_oaid", "");
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return "";
        }
    }

    public static void setOaid(String oaid) {
        try {
            PrefsStore.putPref(appContext, "SWITCH", "key_oaid", oaid);
            Logger2.log(TAG, "set oaid  = " + oaid);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }
}
