// Stand-in for the MSA OAID SDK (com.bun.miitmdid): the advertising id is not supported in this
// build. A request answers "device not supported" (1008612, the code the app names so) and tells
// the listener, at once, that there is no support and no supplier.
package com.bun.miitmdid.core;

import android.content.Context;

public final class MdidSdkHelper {
    /** The answer of every request: the device is not supported. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnable, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean logEnable,
                              com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        return InitSdk(context, logEnable, (IIdentifierListener) listener);
    }
}
