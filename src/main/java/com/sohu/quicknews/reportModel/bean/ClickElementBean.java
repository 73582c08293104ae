/*
 * Holds a second-level tab click report as public fields. The String fields default to "" and the
 * ints default to 0.
 */
package com.sohu.quicknews.reportModel.bean;

/**
 * 二级tab点击上报
 */
public class ClickElementBean {
    public int  secondaryTab;

    public int actPosition;

    public int timerewardFeedsTimes;

    public String showId="";

    public int clickElement;

    public int resource;

    public String whichFeedsIconId="";
    public String messageId="";


}
