/*
 * Holds a second-level tab exposure report. showId defaults to "" and the ints default to 0.
 */
package com.sohu.quicknews.reportModel.bean;

/**
 * 二级tab曝光
 */
public class ViewExposureLogBean {

    public int viewElement;

    public int actPosition;

    public int timerewardFeedsTimes;

    public String showId="";
}
