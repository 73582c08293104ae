/*
 * Carries one content code for a collect-status lookup, alongside the BaseRequest fields; the code
 * is null until setContentCode runs.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class GetCollectStatusRequest extends BaseRequest {
    private String contentCode;

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
}
