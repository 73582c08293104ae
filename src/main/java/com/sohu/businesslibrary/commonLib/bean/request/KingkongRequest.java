/*
 * Request carrying only a page-view id, supplied through its single constructor and changeable
 * later through setPvId.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class KingkongRequest extends BaseRequest {
    private String pvId;

    /**
     * No no-argument constructor is declared, so every instance gets its id here.
     */
    public KingkongRequest(String pvid) {
        this.pvId = pvid;
    }

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

}
