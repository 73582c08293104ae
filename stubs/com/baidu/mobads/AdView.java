// Stand-in for the Baidu ad SDK (com.baidu.mobads): a banner view. It stays empty: once it has a
// listener, it answers "no ad" through it, on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public static void setAppSid(Context context, String appSid) {
    }

    public void setListener(final b_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(SplashAd.NO_AD_MESSAGE);
            }
        });
    }

    /** Releases the banner. */
    public void a() {
        removeAllViews();
    }
}
