/*
 * Request body for fetching an invite code. It carries only the user id and session token, read
 * from UserInfoManager at construction.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class GetInviteCodeRequest extends BaseRequestBean {
    public String userId;
    public String token;

    public GetInviteCodeRequest() {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }
}
