/*
 * Request body for quick mobile binding. The constructor fills gId from the stored
 * key_passport_gid preference, sets a fixed appId and takes ua from the http.agent system
 * property. passport, captcha, mobile and passportToken are left for the caller.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.utils.SPUtil;

public class BindMobileQuickRequestBean extends BaseRequest {

    /**
     * 用户名
     */
    public String passport;
    /**
     * 手机验证码
     */
    public String captcha;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 一键绑定令牌，识别用户身份
     */
    public String passportToken;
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

    public BindMobileQuickRequestBean() {
        gId = SPUtil.INSTANCE.getString("key_passport_gid");
        /*中央通行证使用 appId */
        appId = "YOUR_PASSPORT_APP_ID";
        ua = System.getProperty("http.agent");
    }

}
