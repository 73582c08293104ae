/*
 * Plain data holder for one hot-topic exposure, with fields set directly and the city defaulting
 * to empty.
 */
package com.sohu.businesslibrary.reportModel.bean;

//热点曝光统计
public class HotTopicExposureBean {

    public String contentGroupID;
    public int contentGroupType;
    public String contentID;
    public int contentType;
    public String recDetail;
    public int whichFeeds;
    public String whichFeedsCity = "";
    public int operationStrategy;
    public int rdztBigpicSeq;
}
