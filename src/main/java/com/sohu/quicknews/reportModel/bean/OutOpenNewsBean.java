/*
 * Describes an external launch of the app: the content ids carried in, their type, the launching
 * source and extra parameters.
 */
package com.sohu.quicknews.reportModel.bean;

public class OutOpenNewsBean {

    /**
     * 二次分享出去的文章的id
     */
    public String[] contentId;

    /**
     * 外部启动app 是否带有文章的id
     */
    public int     contentType;


    /**
     * 启动app 的外部应用的url 地址
     */
    public String  reportExt = "";

    /**
     * 启动app 携带的额外参数
     */
    public String ext = "";

    public OutOpenNewsBean() {

    }

    /**
     * The reportUrl argument ends up in reportExt. A null argument overrides the empty-string
     * defaults of both string fields.
     */
    public OutOpenNewsBean(String[] contentId, int contentType, String reportUrl, String ext) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.reportExt = reportUrl;
        this.ext = ext;
    }
}
