/*
 * Request for URL configuration, carrying a position id that starts at 0 and its own appName
 * field.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;

public class GetUrlConfigRequest extends BaseRequest {
    private int positionId = 0;
    /**
     * Read from CommonLibrary when the request is built. The overriding getter and setter below
     * use only this field and never call BaseRequest's versions.
     */
    private String appName = CommonLibrary.getInstance().getAppName();


    @Override
    public String getAppName() {
        return appName;
    }

    public int getPositionId() {
        return positionId;
    }

    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }
}
