/*
 * Serializable bag of extra reporting data for an ad, passed to AdWebViewActivity inside a Bundle
 * and to the download path. Its fields are public and mutable, and callers set callBack after
 * construction.
 */
package com.sohu.businesslibrary.adModel;

import com.sohu.commonLib.utils.download.DownloadCallBack;

import java.io.Serializable;

/**
 * 上报辅助，用于记录上报需要的一些额外信息
 */
public class AdReportHelp implements Serializable {
    public int adPosition;
    public int tab;
    public int adResource;
    public int adType;
    public int whichFeeds;
    public String wichFeedCity = "";
    public String url = "";
    public String landingUrl = "";
    public String advertiserName = "";
    /**
     * -1 is the default source id, kept when the eight-argument constructors are used.
     */
    public int adSourceId = -1;
    /**
     * Marked transient, so the download callback is not written when the object is serialized for
     * an Intent.
     */
    public transient DownloadCallBack callBack;

    public AdReportHelp(int adResource, int adPosition, int adType, int whichFeeds, String url, String landingUrl, String advertiserName, String wichFeedCity) {
        this(adResource, adPosition, adType, whichFeeds, url, landingUrl, advertiserName, wichFeedCity, -1);
    }

    public AdReportHelp(int adResource, int adPosition, int adType, int whichFeeds, String url, String landingUrl, String advertiserName, String wichFeedCity, int adSourceId) {
        this.adResource = adResource;
        this.tab = 0;
        this.adPosition = adPosition;
        this.adType = adType;
        this.whichFeeds = whichFeeds;
        this.url = url;
        this.landingUrl = landingUrl;
        this.advertiserName = advertiserName;
        this.wichFeedCity = wichFeedCity;
        this.adSourceId = adSourceId;
    }

    /**
     * This constructor leaves wichFeedCity as an empty string and adSourceId at -1.
     */
    public AdReportHelp(int adResource, int tab, int adPosition, int adType, int whichFeeds, String url, String landingUrl, String advertiserName) {
        this.adResource = adResource;
        this.tab = tab;
        this.adPosition = adPosition;
        this.adType = adType;
        this.whichFeeds = whichFeeds;
        this.url = url;
        this.landingUrl = landingUrl;
        this.advertiserName = advertiserName;
    }
}
