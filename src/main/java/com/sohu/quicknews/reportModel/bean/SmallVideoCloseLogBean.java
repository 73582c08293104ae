/*
 * Holds the report sent when leaving a small video: play count, progress, stay time, channel,
 * grouping and recommendation details.
 */
package com.sohu.quicknews.reportModel.bean;

import java.util.ArrayList;

/**
 * 小视频离开日志上报
 */
public class SmallVideoCloseLogBean {

    public String articleId="";

    public int sort;
    public int playCount;
    public int  percentage;
    public int  stayTime;
    public int  chnlId;
    public int contentType;
    /**
     * Starts as null, unlike the String fields, which start as "".
     */
    public ArrayList<String> recDetails;
    public int strategy;
    public String groupId="";
    public int pageSource;

    public int groupType;
    public int position;
}
