/*
 * Starts AdmasterSdk at most once per process with the config URL below; a null context is
 * ignored, and exceptions are logged rather than thrown.
 */
package app.ad.sdk.admaster;

import ad.utils.SdkLog;

import android.content.Context;

import com.admaster.sdk.api.AdmasterSdk;

public class AdmasterInitializer {

    public static final String TAG = "a";

    public static String configUrl = "https://x1.adsdk.example/sdkconfig.xml";  // 线上
    public static volatile boolean initialized;

    public static  void init(final Context ctx) {
        if (ctx == null) {
            return;
        }
        try {
            if (!initialized) {
                // The flag is set before the SDK call, so an init that throws is not retried.
                initialized = true;
                AdmasterSdk.init(ctx, configUrl);
            }
        } catch (Exception e) {
            SdkLog.logError(TAG, e);
        }
    }
}
