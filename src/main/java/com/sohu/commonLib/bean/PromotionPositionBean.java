package com.sohu.commonLib.bean;

/**
 * 推广位: 标题、副标题、图片和跳转地址; urlStatus 表示跳转地址是否可用
 */
public class PromotionPositionBean {

    private String title;
    private String subtitle;
    private String imageUrl;
    private String url;
    private int urlStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlStatus() {
        return urlStatus;
    }

    public void setUrlStatus(int urlStatus) {
        this.urlStatus = urlStatus;
    }
}
