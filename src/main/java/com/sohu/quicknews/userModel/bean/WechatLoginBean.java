/*
 * Login request built from a WeChat share profile. The ShareUserInfo constructor copies nickname,
 * avatar, ids, gender and region. Location and device fields are filled by field initializers for
 * every instance.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LocationUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.shareModel.bean.ShareUserInfo;

public class WechatLoginBean extends BaseRequestBean {

    public String nick;
    public String pic;
    public String openId;
    public String unionId;
    public int gender;
    public int appId;
    public String appCode;
    public String province;
    public String city;
    public String country;
    public String cityCode = LocationUtil.getCityCode();
    public String brand = DeviceUtil.getInstance().getBrand();
    public String model = DeviceUtil.getInstance().getDeviceModel();
    public String mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);
    public String osVersion = DeviceUtil.getInstance().getOSVersion();
    
    /**
     * The no-argument constructor leaves profile fields null and gender and appId at 0, keeping
     * only the device and location values.
     */
    public WechatLoginBean() {
    }

    public WechatLoginBean(ShareUserInfo info) {
        this.nick = info.getUserName();
        this.pic = info.getUserIcon();
        this.openId = info.getOpenID();
        this.unionId = info.getUnionid();
        this.gender = info.getGender();
        // appId and appCode are fixed constants, not taken from the profile.
        this.appId = 114332;
        this.appCode = "YOUR_WECHAT_APP_ID";
        this.province = info.getProvince();
        this.city = info.getCity();
        this.country = info.getCountry();
    }
}
