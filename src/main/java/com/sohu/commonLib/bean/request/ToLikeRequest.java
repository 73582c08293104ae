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

    private String topicTitle;
    private String topicUrl;
    /**
     * Set by setCommentId; while it is null the liked item is the article itself.
     */
    private transient String commentId;

    /**
     * The article code: it is the topic, and the liked item unless setCommentId names a comment.
     */
    public void setCode(String code) {
        this.topicId = code;
        if (commentId == null) {
            this.businessId = code;
            this.businessTypeCode = BUSINESS_TYPE_ARTICLE;
        }
    }

    /**
     * Makes the request a like of this comment of the article given by setCode.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
        this.businessId = commentId;
        this.businessTypeCode = BUSINESS_TYPE_COMMENT;
    }

    /**
     * true likes (OPT_TYPE_LIKE), false takes the like back as OPT_TYPE_DISLIKE.
     */
    public void setLike(boolean like) {
        this.operationType = like ? OPT_TYPE_LIKE : OPT_TYPE_DISLIKE;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }
}
