/*
 * Request for checking a phone binding. Field initializers take the user id, session token, stored
 * gid, app id and user agent at construction, and mobile and the passport values are left to the
 * caller.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SPUtil;

public class CheckBindPhoneRequestBean extends BaseRequestBean {

    /**
     * This value is read when the object is created, so a request built before login keeps the old
     * id.
     */
    public String userId = UserInfoManager.getInstance().getUserId();  // 会话用户id
    public String mobile;  // 手机号
    public String passport;  // 通行证账号，手机号或者邮箱
    public String passportToken;  // 通行证token
    public String gId = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");  // gid
    public String appId = String.valueOf(CommonLibrary.getInstance().getAppId());
    public String ua = System.getProperty("http.agent");  // user-agent,可为null
    public String token = UserInfoManager.getInstance().getAppSessionToken();  // sessionToken
}
