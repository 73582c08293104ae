/*
 * Request for red packet tasks. Its fields stay null until init is called, which copies the
 * current user's id and session token plus device and location details into them.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class RedPacketTaskRequest extends BaseRequestBean {

    public  String userId;
    public  String token;
    public  String ip;
    public  String cityCode;
    public  String brand;
    public  String model;
    public  String mobileChannel;
    public  String osVersion;
    
    /**
     * Call init before sending; calling it again refreshes every field from the current user info
     * and device state.
     */
    public void init() {
        this.userId =  UserInfoManager.getUserInfo().getUserId();
        this.token = UserInfoManager.getUserInfo().getAppSessionToken();
        this.ip = DeviceUtil.getInstance().getIPAddress();
        this.cityCode = LocationUtil.getCityCode();
        this.brand = DeviceUtil.getInstance().getBrand();
        this.model = DeviceUtil.getInstance().getDeviceModel();
        this.mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);
        this.osVersion = DeviceUtil.getInstance().getOSVersion();
    }
}
