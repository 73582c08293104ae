/*
 * Request for a red packet reward. The constructor captures the task and subtask ids together with
 * the current user's id and session token and the device and location details.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class RedPacketReWardRequest extends BaseRequestBean {
    
    public int taskId;
    public int subTaskId;
    public String userId;
    public String token;
    public String ip;
    public String cityCode;
    public String brand;
    public String model;
    public String mobileChannel;
    public String osVersion;

    public RedPacketReWardRequest(int taskId, int subTaskId) {

        this.taskId = taskId;
        this.subTaskId = subTaskId;
        // User id and token come from UserInfoManager's current user info at construction, so a
        // request built before login or kept after logout carries whatever that info held at that
        // moment.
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
