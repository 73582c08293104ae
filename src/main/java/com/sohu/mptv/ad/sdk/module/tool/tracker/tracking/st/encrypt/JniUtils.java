/*
 * Loads the adsdkJni native library once, when the class is first initialized, and declares two
 * static native String-to-String methods bound to it.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.encrypt;

public class JniUtils {

    static {
        // A load failure is caught and only printed, so class initialization still completes, but
        // e1 and d1 then have no native code behind them.
        try {
            System.loadLibrary("adsdkJni");
            System.out.println("JniUtils loadLibrary Ok");
        } catch (Error error) {
            System.out.println("JniUtils loadLibrary Error");
        }
    }

    public static native String e1(String data);
    public static native String d1(String base64);

}
