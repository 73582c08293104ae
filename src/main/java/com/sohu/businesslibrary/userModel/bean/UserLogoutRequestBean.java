package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

/**
 * No device fields are filled here, unlike UserBaseBean. All fields stay null until set.
 */
public class UserLogoutRequestBean extends BaseRequestBean {

    public String appId; //	是
    public String token; //	用户token
    public String userId; //	是	string	储存的用户id
    public String gId; //	 否	string	唯一设备ID
    public String ua;
    public String passport;
    public String loginVersion;
}
