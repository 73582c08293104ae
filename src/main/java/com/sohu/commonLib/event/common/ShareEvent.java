package com.sohu.commonLib.event.common;

import com.sohu.commonLib.event.BaseEvent;

/**
 * title and url are stored as given, and null is not rejected. The inherited what and data
 * remain unset.
 */
public class ShareEvent extends BaseEvent {

    private String title;

    private String url;

    public ShareEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
