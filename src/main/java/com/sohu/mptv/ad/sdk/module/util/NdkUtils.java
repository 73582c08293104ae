/*
 * Loads the native library "sdk" once, when the class initializes. It wraps two native string
 * getters so that an Exception or UnsatisfiedLinkError from a call is turned into an empty string.
 */
package com.sohu.mptv.ad.sdk.module.util;

import app.ad.util.Logger2;

/**
 * 通过 native 库 sdk 获取标识
 */
public class NdkUtils implements UnConfusion {

    static {
        try {
            // Any Throwable is swallowed so the class still initializes. The native methods then
            // throw UnsatisfiedLinkError, which both wrappers catch.
            System.loadLibrary("sdk");
        } catch (Throwable e) {
        }
    }

    public static native String getStr();

    public static native String getStr2();

    //全零标识视为无效，返回空串
    public static String bootMark() {
        String mark = "";
        try {
            mark = getStr();
            if (mark.equals("000000000000000000000000000000000000")) {
                mark = "";
            }
        } catch (Exception e) {
            Logger2.exception(e);
        } catch (UnsatisfiedLinkError e) {
        }
        return mark;
    }

    public static String updateMark() {
        try {
            return getStr2();
        } catch (Exception e) {
            Logger2.exception(e);
            return "";
        } catch (UnsatisfiedLinkError e) {
            return "";
        }
    }
}
