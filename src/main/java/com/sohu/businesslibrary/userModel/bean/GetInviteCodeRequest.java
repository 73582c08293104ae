/*
 * Request capturing the current user id and session token at construction.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class GetInviteCodeRequest extends BaseRequestBean {

    public String userId;
    public String token;

    public GetInviteCodeRequest() {
        super();
        userId = UserInfoManager.getInstance().getUserId();
        token = UserInfoManager.getInstance().getAppSessionToken();
    }
}
