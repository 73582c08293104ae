/*
 * Request data that fills did, userId and token from DeviceUtil and UserInfoManager when created.
 * timestamp, my and sign are left for the caller to set.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;

public class ChannelRequest {

    public String did =DeviceUtil.getInstance().getDid();

    public String userId= UserInfoManager.getUserInfo().getUserId();

    public long timestamp;

    public String my;

    public String token= UserInfoManager.getUserInfo().getAppSessionToken();

    public String sign;


    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }
}
