/*
 * Request body that carries only the current user id and token, read from UserInfoManager by field
 * initializers when created.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class HealthClassRequestBean extends BaseRequestBean {
    public String userId=UserInfoManager.getUserInfo().getUserId();
    public String token=UserInfoManager.getUserInfo().getAppSessionToken();

}
