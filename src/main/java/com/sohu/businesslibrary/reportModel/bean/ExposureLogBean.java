/*
 * Groups content exposures so that many shown items are reported as one entry per tab, feed and
 * group. That triple is the bean's identity: equals and hashCode use only tabId, whichFeeds and
 * groupId. addExposureBean appends content only when its arguments match the triple. this.groupId
 * must stay non-null, because the match check, equals and hashCode call methods on it.
 */
package com.sohu.businesslibrary.reportModel.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class ExposureLogBean {

    public int tabId;
    public int whichFeeds;
    public ArrayList<String> contentIds;
    public ArrayList<String> recDetails;
    public ArrayList<String> contentDetails;
    public String whichFeedCity = "";
    public int groupType;
    public String localChannelCode = "";
    public String groupId = "";
    public int secondarytab;

    /**
     * Returns false and changes nothing when tab, feeds or groupId differ. On a match, the content
     * id is always added, but recommendation and content details are added as contentId#detail
     * only when non-empty, so the three lists can differ in length. Example: id a1 with recDetail
     * r and an empty contDetail adds a1, a1#r and nothing else. whichFeedCity keeps only the
     * latest adcode.
     */
    public boolean addExposureBean(int tab, int feeds, String contentId, String recDetail , String groupId ,String contDetail,String adcode) {

        if (this.tabId == tab && this.whichFeeds == feeds && this.groupId.equals(groupId)) {
            if (this.contentIds == null) {
                this.contentIds = new ArrayList<>();
            }
            if (this.recDetails == null) {
                this.recDetails = new ArrayList<>();
            }
            this.contentIds.add(contentId);
            if(!TextUtils.isEmpty(recDetail)){
                recDetails.add(contentId + "#" + recDetail);
            }

            if (this.contentDetails == null) {
                this.contentDetails = new ArrayList<>();
            }
            if (!TextUtils.isEmpty(contDetail)) {
                contentDetails.add(contentId + "#" + contDetail);
            }

            whichFeedCity = adcode;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof ExposureLogBean){
            ExposureLogBean exposureLogBean = (ExposureLogBean)obj;
            if (exposureLogBean.tabId == this.tabId && exposureLogBean.whichFeeds == this.whichFeeds && this.groupId.equals(exposureLogBean.groupId)){
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Sums the three parts, which is consistent with equals. Different triples can still
        // collide, e.g. tab 1 with feeds 2 and tab 2 with feeds 1 in the same group.
        return (this.tabId + this.whichFeeds +  groupId.hashCode());
    }

    /**
     * Gives 0 until the first matching add creates the list.
     */
    public int getSize() {
        return this.contentIds!=null ? contentIds.size()  : 0 ;
    }

}
