/*
 * Base request body that copies the current user id and session token from UserInfoManager when
 * constructed; subclasses such as TaskRequest inherit both fields.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class CommonRequest extends BaseRequestBean {

    public String userId;

    public String token;

    public CommonRequest(){
        userId= UserInfoManager.getUserInfo().getUserId();
        token= UserInfoManager.getUserInfo().getAppSessionToken();
    }

}
