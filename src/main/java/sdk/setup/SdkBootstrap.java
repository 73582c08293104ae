/*
 * Stores the application context of the given Context in a static field, runs SdkConfigurator with
 * it, and sets DebugFlags.enabled when a marker file exists in external storage; any Exception is
 * only logged.
 */
package sdk.setup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import debug.DebugFlags;
import ad.utils.SdkLog;
import app.ad.sdk.core.track.setup.config.SdkConfigurator;

/**
 * sdk初始化
 */
final public class SdkBootstrap {

    public static Context appContext;

    public static void init(final Context ctx) {
        try {
            appContext = ctx.getApplicationContext();
            SdkConfigurator.configure(appContext);
            DebugFlags.enabled = new File(Environment.getExternalStorageDirectory(), "debug10.txt").exists();
        } catch (Exception e) {
            SdkLog.log("(installAppProcess)异常:" + e.getMessage());
        }
    }
}
