/*
 * Holds a report title paired with a list of URL strings as a plain mutable value. The list is
 * stored by reference, so later changes to the caller's list show through here, and toString
 * prints both fields.
 */
package com.sohu.app.ads.sdk.common.utils;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.List;

public class ThirdAdReportEntity implements UnConfusion {
    private String title;
    private List<String> url;

    public ThirdAdReportEntity(String title, List<String> url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getUrl() {
        return this.url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ThirdAdReportEntity{title='" + this.title + '\'' + ", url=" + this.url + '}';
    }
}
