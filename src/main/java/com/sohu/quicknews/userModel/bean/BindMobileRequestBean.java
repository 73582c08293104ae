/*
 * Request for binding a mobile number; gId, appId and ua fill in on construction, and callers set
 * the rest.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.utils.SpUtil;

public class BindMobileRequestBean extends BaseRequest {
    public String passportToken;
    public String passport;
    /**
     * Read once per instance from the stored key_passport_gid value, so later changes to it don't
     * reach this object.
     */
    public String gId = SpUtil.getInstance().getString("key_passport_gid");
    public String appId = String.valueOf(114332);
    /**
     * Null if the http.agent system property is unset.
     */
    public String ua = System.getProperty("http.agent");
    public String mobile;
    public String captcha;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
