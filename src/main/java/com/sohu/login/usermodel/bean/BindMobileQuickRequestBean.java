/*
 * Request body for quick mobile binding. gId, appId and ua are filled at construction, with gId
 * read from the key_passport_gid preference that LoginManager.fetchPassportGid writes.
 */
package com.sohu.login.usermodel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.login.usermodel.init.LoginLibrary;

public class BindMobileQuickRequestBean extends BaseRequest {
    public String mobile;
    public String captcha;
    public String gId = SPUtil.INSTANCE.getStringOrEmpty("key_passport_gid");
    public String appId = String.valueOf(LoginLibrary.getInstance().getProductId());
    public String ua = System.getProperty("http.agent");
    public String passport;
    public String passportToken;
}
