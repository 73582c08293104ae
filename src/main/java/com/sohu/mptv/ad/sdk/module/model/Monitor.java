/*
 * Tracking entry with url and related fields, plus a tracked flag it can set.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface Monitor {
    int getTime();
    String getTag();
    String getPkgName();
    String getFrom();
    String getUrl();

    void setTracked(boolean isTracked);
    boolean isTracked();
}
