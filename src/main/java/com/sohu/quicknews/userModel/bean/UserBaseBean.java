/*
 * Base request for user calls, adding user identity, device details and assorted per-request
 * fields to BaseRequestBean.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class UserBaseBean extends BaseRequestBean {

    public String userId;  //内部帐号编号，未登录不填
    public String nick;  //用户昵称
    public String token;  //内部帐号token

    /**
     * Device fields are filled from the DeviceUtil singleton each time an instance is created; the
     * channel lookup uses the context held in MApplication.mContext.
     */
    public String brand = DeviceUtil.getInstance().getBrand();
    public String model = DeviceUtil.getInstance().getDeviceModel();
    public String mobileChannel = DeviceUtil.getInstance().getChannel(MApplication.mContext);
    public String osVersion = DeviceUtil.getInstance().getOSVersion();


    public boolean isModify;
    public int itemType;
    public String showDiff;

    public int number;
    public String cityCode;
    public String ip;
}
