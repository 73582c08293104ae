/*
 * Two failure kinds for tracking reports: a network-link error and an unknown error.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st;

public enum TrackingError {

    /**
     * 网终链接错误
     */
    ERROR_NETWORK,

    /**
     * 未知错误
     */
    ERROR_UNKNOW
}
