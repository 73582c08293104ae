/*
 * A request bean on top of BaseRequest that carries one piece of article feedback as three plain
 * properties, each read and written only through its own getter and setter.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * Feedback on one article; feedbackType is 0 and both strings are null until set.
 */
public class FeedbackRequest extends BaseRequest {
    private String articleCode;
    private String desc;
    /**
     * Any int is stored as given, since the setter does no range check.
     */
    private int feedbackType;

    public String getArticleCode() {
        return articleCode;
    }

    public String getDesc() {
        return desc;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public void setArticleCode(String articleCode) {
        this.articleCode = articleCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
