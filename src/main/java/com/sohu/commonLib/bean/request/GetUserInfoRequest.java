/*
 * Request for user info that sends a showDiff string, "0" unless changed, and an appName taken
 * from CommonLibrary at construction.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;

public class GetUserInfoRequest extends BaseRequest {
    private String showDiff = "0";
    private String appName = CommonLibrary.getInstance().getAppName();

    @Override
    public String getAppName() {
        return appName;
    }

    public String getShowDiff() {
        return showDiff;
    }

    /**
     * Writes only this class's field and does not call BaseRequest's setAppName.
     */
    @Override
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setShowDiff(String showDiff) {
        this.showDiff = showDiff;
    }
}
