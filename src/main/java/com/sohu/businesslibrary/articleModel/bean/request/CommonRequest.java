/*
 * Base request body whose instance initializer copies the current user id and session token. It
 * runs for every constructor, including those of subclasses, before their own initializers.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class CommonRequest extends BaseRequestBean {
    public String userId;
    public String token;

    {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }
}
