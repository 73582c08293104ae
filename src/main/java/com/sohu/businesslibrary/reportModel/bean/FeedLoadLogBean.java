/*
 * Snapshot of one feed load for reporting: the refresh kind, request counters, channel, page and
 * the ad load messages gathered for it. The list is kept by reference, so later changes to it show
 * through.
 */
package com.sohu.businesslibrary.reportModel.bean;

import com.sohu.businesslibrary.adModel.BaseAd;

import java.util.List;

public class FeedLoadLogBean {
    public String refresh;
    public int reqCount;
    public int channelId;
    public int rc;
    public int lc;
    public int page;
    public int coldReqCount;
    public List<BaseAd.AdLoadMessage> adLoadMessageList;

    public FeedLoadLogBean(String refresh, int reqCount, int channelId, int rc, int lc, int page, int coldReqCount, List<BaseAd.AdLoadMessage> adLoadMessageList) {
        this.refresh = refresh;
        this.reqCount = reqCount;
        this.channelId = channelId;
        this.rc = rc;
        this.lc = lc;
        this.page = page;
        this.coldReqCount = coldReqCount;
        this.adLoadMessageList = adLoadMessageList;
    }

}
