/*
 * Constant code string that names the information-feed ad placement.
 */
package com.sohu.mptv.ad.sdk.module.control.res;

public interface PosCode {
    /**
     * 信息流
     */
    String FEED_ID = "16107";
}
