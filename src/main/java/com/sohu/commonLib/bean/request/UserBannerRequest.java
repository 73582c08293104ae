/*
 * Request body for fetching the user's custom properties, carrying a page view id given to the
 * constructor.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：获取用户定制属性的请求参数
 */
public class UserBannerRequest extends BaseRequest {
    private String pvId;

    public UserBannerRequest(String pvId) {
        this.pvId = pvId;
    }

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }
}
