package com.yd.base.third.pojo;

import com.yd.task.manager.module.web.WebBarStylePoJo;

/**
 * 广播拉起页面的参数：type 决定打开的页面
 */
public class NavigatorPoJo {
    private String channel;
    private String userId;
    private String masterColor;
    private String marker;
    private String nickname;
    private String url;
    private int type;
    private boolean debug;
    private WebBarStylePoJo webBarStylePoJo;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMasterColor() {
        return masterColor;
    }

    public void setMasterColor(String masterColor) {
        this.masterColor = masterColor;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public WebBarStylePoJo getWebBarStylePoJo() {
        return webBarStylePoJo;
    }

    public void setWebBarStylePoJo(WebBarStylePoJo webBarStylePoJo) {
        this.webBarStylePoJo = webBarStylePoJo;
    }
}
