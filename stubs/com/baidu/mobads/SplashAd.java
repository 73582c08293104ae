// Stand-in for the Baidu ad SDK (com.baidu.mobads): a splash ad, which loads as it is made. The
// load answers "no ad" through the listener, on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    static final String NO_AD_MESSAGE = "no ad: the ad SDK is not part of this build";

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId,
                    boolean canClick) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(NO_AD_MESSAGE);
            }
        });
    }

    /** Sets the share of the screen height the bottom area may take. */
    public static void b(int percent) {
    }

    /** Releases the splash ad. */
    public void c() {
    }
}
