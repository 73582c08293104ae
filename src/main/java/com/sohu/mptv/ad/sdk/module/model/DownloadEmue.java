/*
 * Five download states; ordinal follows declaration order, so UNSTART is 0 and SUCESS is 4.
 */
package com.sohu.mptv.ad.sdk.module.model;

public enum DownloadEmue {
    UNSTART, START, DOWNLOADING, FAILED, SUCESS;
}
