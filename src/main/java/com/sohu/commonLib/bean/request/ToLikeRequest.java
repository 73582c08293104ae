package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class ToLikeRequest extends BaseRequest {

    //点赞 0;    踩:1
    public final static int OPT_TYPE_LIKE = 0;
    public final static int OPT_TYPE_DISLIKE = 1;
    //  评论 0;  文章:1
    public final static int BUSINESS_TYPE_COMMENT = 0;
    public final static int BUSINESS_TYPE_ARTICLE = 1;
    private String businessId;
    /**
     * BUSINESS_TYPE_COMMENT (0) or BUSINESS_TYPE_ARTICLE (1); 0 is also the unset default.
     */
    private int businessTypeCode;
    /**
     * OPT_TYPE_LIKE (0) or OPT_TYPE_DISLIKE (1), so a request with neither field set means a like
     * on a comment.
     */
    private int operationType;
    private String topicId;

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessTypeCode() {
        return businessTypeCode;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessTypeCode(int businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
