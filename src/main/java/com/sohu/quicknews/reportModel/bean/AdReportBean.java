/*
 * Holds one ad report event as public fields: position, source, type, style, tab, feed, URLs and
 * identifiers. Each String starts as "" so an unset value is sent empty, not null.
 */
package com.sohu.quicknews.reportModel.bean;

public class AdReportBean {
    public int adPosition;
    public int adSourceId;
    public String url="";
    public String landingUrl="";
    public int adType;
    public int adstyle;
    public int tab;
    public int adResource;
    public int whichFeeds;
    public String wichFeedCity="";
    public String advertiserName="";
    public String adLoadId="";
    public String adopTimes="";//广告探针
    public String advertId="";//专有id

    public  String adTitle="";

    public  String loadId="";


}
