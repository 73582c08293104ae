/*
 * A mutable holder that pairs a report title with a list of URLs, readable through public fields
 * or the getters.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.List;

public class ThirdAdReportEntity implements UnConfusion {
    public String title;
    public List<String> url;

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show through getUrl; null is accepted for both values.
     */
    public ThirdAdReportEntity(String title, List<String> url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ThirdAdReportEntity{" +
                "title='" + title + '\'' +
                ", url=" + url +
                '}';
    }
}
