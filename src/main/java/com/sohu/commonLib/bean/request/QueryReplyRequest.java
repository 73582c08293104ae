package com.sohu.commonLib.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * Paged query for the replies under one comment, named by commentId, on a source given by code.
 */
public class QueryReplyRequest extends BaseRequest {
    /**
     * fastjson uses the key sourceId for this field.
     */
    @JSONField(name = "sourceId")
    private String code;
    private String commentId;
    /**
     * pageNo and pageSize are 0 until set; no default page size is applied here.
     */
    private int pageNo;
    private int pageSize;


    public String getCode() {
        return code;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
