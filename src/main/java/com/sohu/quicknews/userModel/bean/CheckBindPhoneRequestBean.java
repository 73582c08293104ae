/*
 * Request body for checking a phone binding. The constructor fills the user id and session token
 * from UserInfoManager and gId from the key_passport_gid preference. It also sets a fixed appId
 * and takes ua from the http.agent system property. passport, passportToken and mobile stay null
 * until a caller sets them.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SPUtil;

public class CheckBindPhoneRequestBean extends BaseRequestBean {
    public String token;
    public String userId;
    public String passport;
    public String passportToken;
    public String mobile;
    /**
     * 设备G号
     */
    public String gId;
    /**
     * 应用在中央通行证申请的appId
     */
    public String appId;
    /**
     * User-Agent
     */
    public String ua;

    public CheckBindPhoneRequestBean() {
        userId = UserInfoManager.getUserInfo().getUserId();
        gId = SPUtil.INSTANCE.getString("key_passport_gid");
        /*中央通行证使用 appId */
        appId = "YOUR_PASSPORT_APP_ID";
        ua = System.getProperty("http.agent");
        token = UserInfoManager.getUserInfo().getAppSessionToken();

    }

}
