/*
 * Public facade over the package-private native bridge, with each method forwarding to one native
 * entry point. The five methods taking a string return the input unchanged, or false, when it is
 * null or empty, so native code never receives those values. They are synchronized on the class,
 * so at most one of them runs at a time. getLocationKey and getLocationVersion skip both the check
 * and the lock.
 */
package com.sohu.commonLib.location;

import android.text.TextUtils;

public class SohuLocationWrapper {
    /**
     * Passed straight through as signType; the wrapper does not check that callers use one of
     * these two values.
     */
    public static final int SIGN_TYPE_PRIMARY = 0x1;
    public static final int SIGN_TYPE_SECONDARY = 0x2;

    public static synchronized String signString(String origin, int signType, String defaultKey) {
        if (TextUtils.isEmpty(origin)) {
            return origin;
        }
        return SohuLocationUtil.a(origin, signType, defaultKey);
    }

    public static synchronized boolean isValidSign(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        return SohuLocationUtil.b(sign);
    }

    /**
     * 核对设备ID合法性，并对ID加密
     *
     * @param did 当前DID
     */
    public static synchronized String encryptDid(String did) {
        if (TextUtils.isEmpty(did)) {
            return did;
        }
        return SohuLocationUtil.c(did);
    }

    /**
     * 解码业务参数
     *
     * @param encodeStr 待解码的业务参数字符串
     *
     * @return 返回解码好的业务参数
     */
    public static synchronized String decodeValue(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return encodeStr;
        }
        return SohuLocationUtil.d(encodeStr);
    }

    /**
     * 获取当前使用的SDK key
     *
     * @return 返回获取到的key
     */
    public static String getLocationKey() {
        return SohuLocationUtil.e();
    }

    /**
     * 获取SDK版本号
     *
     * @return 返回获取到的版本
     */
    public static int getLocationVersion() {
        return SohuLocationUtil.f();
    }

    /**
     * 解密业务参数
     *
     * @param encodeStr 需要解密的业务参数
     *
     * @return 返回解密后的结果
     */
    public static synchronized String decryptParam(String encodeStr) {
        if (TextUtils.isEmpty(encodeStr)) {
            return encodeStr;
        }
        return SohuLocationUtil.g(encodeStr);
    }
}
