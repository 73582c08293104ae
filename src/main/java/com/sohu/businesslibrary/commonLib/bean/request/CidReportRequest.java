/*
 * Request that reports device data as one prebuilt JSON string in deviceJson, alongside the
 * BaseRequest fields.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class CidReportRequest extends BaseRequest {

    private String deviceJson;

    public String getDeviceJson() {
        return deviceJson;
    }

    public void setDeviceJson(String deviceJson) {
        this.deviceJson = deviceJson;
    }
}
