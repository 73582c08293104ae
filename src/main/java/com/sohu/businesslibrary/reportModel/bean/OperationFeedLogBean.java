/*
 * Data for one operation feed exposure. The empty constructor leaves every field to be set
 * directly. The five-argument constructor fills the group, content, strategy, feed and big-picture
 * sequence, leaving the other fields at their defaults and the city empty.
 */
package com.sohu.businesslibrary.reportModel.bean;

import java.util.ArrayList;

//热点曝光
public class OperationFeedLogBean {

    public String contentGroupId;
    public String contentId;
    public int operationStrategy;
    public int whichFeeds;
    public int rdztBigpicSeq;
    public int contenttype;
    public int groupType;
    public ArrayList<String> recDetails;
    public String whichFeedsCity = "";
    public int tabId;
    public int subtype;

    public OperationFeedLogBean(){

    }

    public OperationFeedLogBean(String contentGroupId,String contentId,int operationStrategy,int whichFeeds,int rdztBigpicSeq){

        this.contentGroupId = contentGroupId;
        this.contentId = contentId;
        this.operationStrategy = operationStrategy;
        this.whichFeeds = whichFeeds;
        this.rdztBigpicSeq = rdztBigpicSeq;
    }


}
