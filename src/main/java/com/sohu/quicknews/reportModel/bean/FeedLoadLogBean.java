/*
 * Captures one feed load for ad reporting: the refresh flag, the requested and returned counts,
 * the channel, the page and the per-ad load messages.
 */
package com.sohu.quicknews.reportModel.bean;

import com.sohu.quicknews.adModel.BaseAd;

import java.util.List;

public class FeedLoadLogBean {
    /**
     * 是否有刷新，1代表有，其它无
     */
    public String refresh;
    /**
     * 请求的广告数量
     */
    public int reqCount;
    /**
     * 请求的栏目ID
     */
    public int channelId;
    /**
     * 请求的真实事件
     */
    public int rc;
    /**
     * 返回的实际数量
     */
    public int lc;

    /**
     * 手动加载的页码
     */
    public int page;

    public int coldReqCount;

    public List<BaseAd.AdLoadMessage> adLoadMessageList;

    /**
     * The ad message list is stored by reference, not copied, so later changes by the caller show
     * up in the report.
     */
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
