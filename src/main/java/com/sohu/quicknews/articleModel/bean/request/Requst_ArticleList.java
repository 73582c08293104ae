package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

/**
 * 文章列表请求: refresh 为 "Top"(下拉) 或 "Bottom"(上拉)，page/rr/rc/lc/coldReqCount 为频道的请求计数
 */
public class Requst_ArticleList extends BaseRequestBean {

    private String refresh;
    private int count;
    private int reqtype;
    private int feedstpl;
    private int contenttpl;
    private int reqcount;
    private String newsid;
    private int page;
    private int lastreqtime;
    public String token;
    public String extra;
    public String keyword;
    public int rr;
    public int rc;
    public int lc;
    public int coldReqCount;

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getReqtype() {
        return reqtype;
    }

    public void setReqtype(int reqtype) {
        this.reqtype = reqtype;
    }

    public int getFeedstpl() {
        return feedstpl;
    }

    public void setFeedstpl(int feedstpl) {
        this.feedstpl = feedstpl;
    }

    public int getContenttpl() {
        return contenttpl;
    }

    public void setContenttpl(int contenttpl) {
        this.contenttpl = contenttpl;
    }

    public int getReqcount() {
        return reqcount;
    }

    public void setReqcount(int reqcount) {
        this.reqcount = reqcount;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public int getLastreqtime() {
        return lastreqtime;
    }

    public void setLastreqtime(int lastreqtime) {
        this.lastreqtime = lastreqtime;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
