/*
 * Article-list request for one channel feed: the constructor records the channel id and name,
 * resets the tab index to 0 and, for channel 100 only, attaches the stored city code. The
 * remaining fields are plain getters and setters that callers fill after construction.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.utils.SpUtil;

public class Requst_ChannelList extends Requst_ArticleList {
    /**
     * Stays 0 unless a caller sets it, because the constructor never touches it.
     */
    private int grabCount;

    public Requst_ChannelList(int channelId, String channelName) {
        super();
        this.setChannelid(channelId);
        this.setChannelname(channelName);
        // Every new request starts at tab index 0, and callers change it through setTabindex.
        this.setTabindex(0);
        // local channel carries the stored city code
        if (channelId == 100) {
            localchannelcode = SpUtil.getInstance().getString("local_city_adcode");
        }
    }

    private int channelid;

    public int getChannelid() {

        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    private String channelname;

    public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getLocalchannelcode() {
        return localchannelcode;
    }

    public void setLocalchannelcode(String localchannelcode) {
        this.localchannelcode = localchannelcode;
    }

    /**
     * Left null for every channel except 100 unless set through setLocalchannelcode.
     */
    private String localchannelcode;
    private int tabindex;

    public int getTabindex() {
        return tabindex;
    }

    public void setTabindex(int tabindex) {
        this.tabindex = tabindex;
    }

    public int getGrabCount() {
        return grabCount;
    }

    public void setGrabCount(int grabCount) {
        this.grabCount = grabCount;
    }
}
