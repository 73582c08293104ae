/*
 * Keeps the application context and initialises DeviceUtil with it.
 */
package sdk.bootstrap;

import com.sohu.mptv.ad.sdk.module.util.DeviceUtil;
import debug.DebugFlags;
import ad.utils.SdkLog;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class SdkInitializer {

    public static Context appContext;

    public static void init(Context ctx) {
        try {
            appContext = ctx.getApplicationContext();
            DeviceUtil.init(appContext);
            // Debug mode is on only when debug10.txt exists at the external storage root.
            DebugFlags.enabled = new File(Environment.getExternalStorageDirectory(), "debug10.txt").exists();
        } catch (Exception ex) {
            // Any exception is logged and swallowed, and the steps after it are skipped.
            SdkLog.logError("(installAppProcess)异常:" + ex.getMessage());
        }
    }
}
