// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): requests to the SDK's server (its ad
// and tracking URLs). The stand-in has no server: nothing is sent, and each request answers
// failure, on the main thread.
package com.dordevel.ffadsdk.Common.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class HttpUtil {
    protected HttpUtil() {
    }

    public static void request(Context context, String url, final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new IOException("not available: the ad SDK is not part of this build"));
            }
        });
    }
}
