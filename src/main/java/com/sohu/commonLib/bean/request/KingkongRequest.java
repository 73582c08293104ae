/*
 * Request body for KingkongRequest, carrying the page view id that the constructor takes, which
 * the setter can replace later.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：金刚位请求参数
 */

public class KingkongRequest extends BaseRequest {
    private String pvId;

    public KingkongRequest(String pvId) {
        this.pvId = pvId;
    }

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }
}
