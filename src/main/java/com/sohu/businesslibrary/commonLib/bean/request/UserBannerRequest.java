/*
 * Request carrying only a page-view id, given through its single constructor and replaceable
 * through setPvId.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class UserBannerRequest extends BaseRequest {
    private String pvId;

    /**
     * No no-argument constructor is declared.
     */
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
