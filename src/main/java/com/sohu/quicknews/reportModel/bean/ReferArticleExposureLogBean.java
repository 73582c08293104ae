/*
 * Holds an exposure report for referred articles within one content group; both the contentId and
 * recDetail arrays are kept as passed in, without copying.
 */
package com.sohu.quicknews.reportModel.bean;

public class ReferArticleExposureLogBean {

    public String contentGroupId;
    public int contentType;

    public String[] contentId;
    public String[] recDetail;

    public ReferArticleExposureLogBean(String contentGroupId, int contentType, String[] contentId, String[] recDetail) {
        this.contentGroupId = contentGroupId;
        this.contentType = contentType;
        this.contentId = contentId;
        this.recDetail = recDetail;
    }
}
