package com.sohu.mptv.ad.sdk.module.tool.encrypt;

import app.ad.util.Logger2;

public class NativeEncrypt {

    public static final String TAG = "NativeEncrypt";

    static {
        // 加载库
        try {
            System.loadLibrary("adsdkJni");
        } catch (Exception e) {
            Logger2.logError(TAG, e);
        } catch (UnsatisfiedLinkError e) {
            Logger2.logError(TAG, new Exception(e));
        }
    }

    /**
     * Both native methods need adsdkJni, which the static block tries to load before any call.
     */
    public static native String d1(String encodedString);

    public static native String e1(String originalString);
}
