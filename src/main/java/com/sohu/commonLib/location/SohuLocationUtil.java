/*
 * Package-private bridge whose static block loads a native library on first class use; all seven
 * static methods are implemented there.
 */
package com.sohu.commonLib.location;

class SohuLocationUtil {
    static {
        System.loadLibrary("GNaviMapex");
    }

    public static native String a(String origin, int signType, String appId);

    public static native boolean b(String value);

    public static native String c(String curDid);

    public static native String d(String value);

    public static native String e();

    public static native int f();

    public static native String g(String encodeStr);
}
