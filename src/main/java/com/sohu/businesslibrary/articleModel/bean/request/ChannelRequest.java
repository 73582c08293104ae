/*
 * Channel request that fills the device id, user id and session token from the current device and
 * user when it is created. The my, timestamp and sign fields are left for the caller to set.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;

public class ChannelRequest {
    /**
     * These initializers run on every construction, so each request reflects the user logged in at
     * that moment.
     */
    public String did = DeviceUtil.getInstance().getCid2();
    public String userId = UserInfoManager.getUserInfo().getUserId();
    public String token = UserInfoManager.getUserInfo().getAppSessionToken();
    public String my;
    public long timestamp;
    public String sign;

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }
}
