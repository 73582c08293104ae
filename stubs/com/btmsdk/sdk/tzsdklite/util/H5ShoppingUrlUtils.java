// Stand-in for the BTM shopping SDK (com.btmsdk.sdk.tzsdklite): the shopping page URL comes from
// the SDK's server, which this build does not have, so the request answers "not available".
package com.btmsdk.sdk.tzsdklite.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.btmsdk.sdk.tzsdklite.listener.TzShoppingUrlListener;

public final class H5ShoppingUrlUtils {
    private H5ShoppingUrlUtils() {
    }

    public static void getTMShoppingH5(String appId, String appKey, Context context,
                                       final TzShoppingUrlListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRuntimeError("not available: the shopping SDK is not part of this build");
            }
        });
    }
}
