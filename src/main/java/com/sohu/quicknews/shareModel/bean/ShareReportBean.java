/*
 * Holds an article id and content type for reporting a share.
 */
package com.sohu.quicknews.shareModel.bean;

/**
 * 描述：接口分享的上报模型
 */

public class ShareReportBean {

    public String articleId;
    public int contentType;

}
