/*
 * Loads the native library named crypt when the class is first used, so that the two native static
 * methods can be called.
 */
package com.sohu.commonLib.encrypt;

public class EncryptUtil {
    static {
        System.loadLibrary("crypt");
    }

    /**
     * 获得验证值
     *
     * @return sign
     */
    public native static String getSignValue(String key);


    /**
     * 校验
     */
    public native static boolean verify(String text);
}
