package com.sohu.quicknews.shareModel.bean;

/**
 * 分享的文章
 */
public class ShareParams {
    public String newsId;
    public int contentType;
}
