/*
 * Holds one process-wide ad request timeout, which starts at zero and is set and read through
 * static accessors.
 */
package com.sohu.scadsdk.mediation.core.utils;

/**
 * 请求ad超时配置
 *
 */
public class AdRequestConfig {

    /**
     * 请求ad超时
     */
    private static int sRequestAdTimeout = 0;

    public static void setRequestAdTimeout(int time) {
        sRequestAdTimeout = time;
    }

    public static int getRequestAdTimeout() {
        return sRequestAdTimeout;
    }
}
