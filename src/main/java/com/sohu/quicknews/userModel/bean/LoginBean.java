/*
 * Login request fields added on top of UserBaseBean. The constructor fills the device model,
 * device id and IMSI from DeviceUtil and sets a fixed ostype of 02. type and mobilecaptcha are
 * left for the caller.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.utils.DeviceUtil;

public class LoginBean extends UserBaseBean {
    public String modeltype;
    public String imei;
    public String imsi;
    public String type;
    public String appVersion = "5.3.6";
    public String ostype;
    public String mobilecaptcha;

    public LoginBean() {
        DeviceUtil instance = DeviceUtil.getInstance();
        this.ostype = "02";
        this.modeltype = instance.getDeviceModel();
        this.imei = instance.getDeviceId();
        this.imsi = instance.getImsi();
    }

}
