/*
 * Request body that reports a piece of content, or a comment on it, with one reason code from the
 * list below.
 */
package com.sohu.commonLib.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：上报举报原因
 */
public class ReportReasonRequest extends BaseRequest {
    /**
     * When fastjson serializes this object, the field is written under the key sourceId, not code.
     */
    @JSONField(name = "sourceId")
    private String code;
    /**
     * Names the comment being reported and stays null when the report is about the content itself.
     */
    private String commentId;
    /**
     * 举报原因
     * - 1010，内容低俗色情
     * - 1020，内容重复
     * - 1030，虚假信息
     * - 1040，存在交易及欺诈行为
     * - 1050，内容抄袭
     * - 1060，病毒木马
     * - 1070，内容不实传谣
     * - 1085，广告营销
     * - 1090，其他
     */
    private int reportReason;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReportReason() {
        return reportReason;
    }

    public void setReportReason(int reportReason) {
        this.reportReason = reportReason;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
