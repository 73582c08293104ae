// Stand-in for the Baidu ad SDK (com.baidu.mobads): an interstitial ad, under its shortened name.
// Its load answers "no ad" through the listener, on the main thread.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k {
    private l listener;

    public k(Context context, String adPlaceId) {
    }

    /** Sets the app id. */
    public static void a(Context context, String appSid) {
    }

    /** Sets the listener. */
    public void a(l listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        final l target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.a(SplashAd.NO_AD_MESSAGE);
            }
        });
    }

    /** Shows the ad; with no ad loaded there is nothing to show. */
    public void a(Activity activity) {
    }

    /** Releases the ad. */
    public void c() {
    }
}
