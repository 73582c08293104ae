/*
 * Base request extended with the user id and session token, read from UserInfoManager when each
 * instance is built; later changes to the user info do not update an existing request.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class ContributeRequest extends BaseRequestBean {
    public String userId = UserInfoManager.getUserInfo().getUserId();
    public String token = UserInfoManager.getUserInfo().getAppSessionToken();
}
