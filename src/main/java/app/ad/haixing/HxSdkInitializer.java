/*
 * Initializes the ad SDK, calling initEntry before initSDK with the media and app identifiers.
 */
package app.ad.haixing;

import android.content.Context;

import com.qq.e.o.ads.v2.HXSdk;

public class HxSdkInitializer {
    public static void init(Context context) {
        HXSdk.initEntry(context);
        HXSdk.initSDK(context, "YOUR_MEDIA_ID", "YOUR_APP_ID");
    }
}
