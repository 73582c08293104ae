/*
 * Report request that names a source by code, an optional comment id and an int reason, stored
 * exactly as the setters receive them.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.bean.base.BaseRequest;

public class ReportReasonRequest extends BaseRequest {
    /**
     * fastjson reads and writes this field under the key sourceId, so the JSON shows sourceId
     * rather than code.
     */
    @JSONField(name = "sourceId")
    private String code;
    private String commentId;
    /**
     * Stays 0 until setReportReason runs.
     */
    private int reportReason;

    public String getCode() {
        return code;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getReportReason() {
        return reportReason;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setReportReason(int reportReason) {
        this.reportReason = reportReason;
    }
}
