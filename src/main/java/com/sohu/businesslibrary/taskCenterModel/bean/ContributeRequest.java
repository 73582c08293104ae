/*
 * Request body whose field initializers copy the current user's id and session token from
 * UserInfoManager when it is constructed.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

/**
 * 投稿
 */

public class ContributeRequest extends BaseRequestBean{

    public String userId = UserInfoManager.getUserInfo().getUserId();
    public String token = UserInfoManager.getUserInfo().getAppSessionToken();
}
