/*
 * Paged query for comments on one source. It carries a code, an int type, a page number and size,
 * and a count of first-level replies. Every int is 0 until set, so an unset page size is sent as
 * 0.
 */
package com.sohu.commonLib.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.bean.base.BaseRequest;

public class QueryCommentsRequest extends BaseRequest {
    /**
     * Serialized by fastjson under the key sourceId instead of code.
     */
    @JSONField(name = "sourceId")
    private String code;
    private int type;
    private int pageNo;
    private int pageSize;
    /**
     * 一级回复数量
     */
    private int replyCount;


    public String getCode() {
        return code;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
