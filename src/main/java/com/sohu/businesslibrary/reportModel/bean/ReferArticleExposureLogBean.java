/*
 * Exposure of related articles under one content group and type. The id and recommendation-detail
 * arrays are stored exactly as passed.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class ReferArticleExposureLogBean {

    public String contentGroupId;
    public int contentType;
    public String[] contentId;
    public String[] recDetail;

    public ReferArticleExposureLogBean(String contentGroupId,int contentType,String[] contentId,String[] recDetail){
        this.contentGroupId = contentGroupId;
        this.contentType = contentType;
        this.contentId = contentId;
        this.recDetail = recDetail;
    }

}
