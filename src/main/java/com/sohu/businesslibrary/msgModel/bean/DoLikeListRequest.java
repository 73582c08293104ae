/*
 * Request body for liking or unliking one comment or article. operationType and businessTypeCode
 * take the constants declared here, businessId names the target, and topicId can name a parent
 * comment.
 */
package com.sohu.businesslibrary.msgModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class DoLikeListRequest extends BaseRequest {
    /**
     * 业务类型：0：评论，1：文章
     */
    public static final int BUSINESS_TYPE_COMMENT = 0;
    public static final int BUSINESS_TYPE_ARTICLE = 1;

    /**
     * 操作类型：0：点赞，1：取消点赞
     */
    public static final int OPT_TYPE_LIKE = 0;
    /**
     * If they are never set, both int fields stay 0, which these constants read as a like on a
     * comment.
     */
    public static final int OPT_TYPE_DISLIKE = 1;

    //操作类型, 0：点赞，1：取消点赞
    private int operationType;
    //业务类型code ( 评论：0 ， 文章：1 )
    private int businessTypeCode;
    //业务id(评论id、文章code)
    private String businessId;
    //父评论id(可选)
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

    /**
     * ReplyAndLikeContentBean.Comment keeps its id as a long, so a comment's id has to be turned
     * into a string before it is passed here.
     */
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
