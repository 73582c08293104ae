/*
 * Records an external-link click with content ids and their type. The two extra strings stay empty
 * when the no-argument constructor is used.
 */
package com.sohu.businesslibrary.reportModel.bean;

//外链点击
public class OutOpenNewsBean {

    public String[] contentId;
    public int contentType;
    public String reportExt = "";
    public String ext = "";

    public OutOpenNewsBean(){

    }

    public OutOpenNewsBean(String[] contentId, int contentType, String reportExt, String ext) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.reportExt = reportExt;
        this.ext = ext;
    }

}
