/*
 * Share-report request that adds one mutable string field on top of BaseRequest.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 分享上报，id 为分享的内容
 */
public class ShareReportRequest extends BaseRequest {
    /**
     * Null until setId assigns it; the setter accepts any value unchecked.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
