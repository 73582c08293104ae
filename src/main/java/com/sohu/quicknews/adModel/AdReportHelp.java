/*
 * Serializable holder of the fields needed to report one ad: its resource, tab, position, type and
 * feed, its URLs, advertiser, feed city and source id. Constructors that take a feed city set tab
 * to 0, and the shorter of them sets adSourceId to -1.
 */
package com.sohu.quicknews.adModel;

import com.sohu.commonLib.utils.download.DownloadCallBack;

import java.io.Serializable;

public class AdReportHelp implements Serializable {
    //广告素材
    public int adResource;
    //Feed广告tab
    public int tab;
    //广告位置
    public int adPosition;
    //广告类型
    public int adType;
    //哪个流
    public int whichFeeds;
    /**
     * The "" defaults hold only until a constructor assigns the passed values, which may be null.
     */
    public String url = "";
    //落地页
    public String landingUrl = "";
    //广告主名称
    public String advertiserName = "";
    public String wichFeedCity = "";
    public int adSourceId = -1;

    /**
     * transient, so the download callback is not serialized and is null in a deserialized copy.
     */
    public transient DownloadCallBack callBack;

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

    public AdReportHelp(int mAdResource, int adPosition, int adType, int whichFeeds, String url, String landingUrl, String advertiserName, String wichFeedCity, int adSourceId) {
        this.adResource = mAdResource;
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

    public AdReportHelp(int mAdResource, int adPosition, int adType, int whichFeeds, String url, String landingUrl, String advertiserName, String wichFeedCity) {
        // Passes -1 as adSourceId, the same value as the field's default.
        this(mAdResource, adPosition, adType, whichFeeds, url, landingUrl, advertiserName, wichFeedCity, -1);
    }
}
