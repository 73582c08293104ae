/*
 * Request body for the skin-configuration call. Construction fills in the device brand, model,
 * channel and OS version, and adds the current user's id and session token when a user record
 * exists.
 */
package com.sohu.businesslibrary.commonLib.skin.net.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;

public class GetSkinRequestBean extends BaseRequestBean {
    public String userId;
    public String token;
    public String option;
    public String brand;
    public String model;
    public String channel;
    public String osVersion;

    /**
     * Each new instance reads device and user data at the moment it is built, so the bean reflects
     * that moment and not the time it is sent.
     */
    public GetSkinRequestBean() {
        super();
        this.option = "";
        this.brand = DeviceUtil.getInstance().getBrand();
        this.model = DeviceUtil.getInstance().getModel();
        this.channel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());
        this.osVersion = DeviceUtil.getInstance().getOsVersion();
        UserEntity entity = UserInfoManager.getUserInfo();
        // With no stored user, userId and token stay null, while option is always the empty
        // string.
        if (entity != null) {
            this.userId = entity.getUserId();
            this.token = entity.getAppSessionToken();
        }
    }
}
