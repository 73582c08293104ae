/*
 * Request fields for binding a phone number with a captcha. gId, appId and ua are filled by field
 * initializers, so they reflect stored values and system properties at the moment the object is
 * created.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.SPUtil;

public class BindMobileQuickRequestBean extends BaseRequest {

    public String captcha;  // 验证码
    public String mobile;  // 手机号
    public String passport;  // 通行证账号，手机号或者邮箱
    public String passportToken;  // 通行证token
    public String gId = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");  // gid
    public String appId = String.valueOf(CommonLibrary.getInstance().getAppId());
    public String ua = System.getProperty("http.agent");  // user-agent,可为null
}
