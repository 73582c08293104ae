/*
 * Skin config request body: the base request fields plus city, IP, brand, model, channel and OS
 * version, all read when the object is constructed.
 */
package com.sohu.quicknews.commonLib.skin.bean;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

/**
 * 皮肤配置请求数据
 **/
public class SkinRequestBean extends BaseRequestBean {
    public String cityCode = LocationHelper.getCityCode();
    public String userId;
    public String sessionToken;
    public String ip = DeviceUtil.getInstance().getIpAddress2();
    public String brand = DeviceUtil.getInstance().getBrand();
    public String model = DeviceUtil.getInstance().getModel();
    public String channel =  DeviceUtil.getInstance().getChannel(MApplication.mContext);
    public String osVersion = DeviceUtil.getInstance().getOsVersion();

    /**
     * userId and sessionToken come from the current user, and stay null when UserInfoManager
     * returns no user.
     */
    public SkinRequestBean() {
        UserEntity currentUser = UserInfoManager.getCurrentUser();
        if( currentUser != null ){
            userId = currentUser.getUserId();
            sessionToken = currentUser.getAppSessionToken();
        }
    }
}
