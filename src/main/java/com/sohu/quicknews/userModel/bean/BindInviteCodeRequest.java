/*
 * Request body for binding an inviter's code. The constructor takes the code and fills the user id
 * and session token from UserInfoManager. source stays 0 unless a caller sets it.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class BindInviteCodeRequest extends BaseRequestBean {
    public String userId;
    public String token;
    public String masterInviteCode;
    public int source;

    public BindInviteCodeRequest(String masterInviteCode) {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
        this.masterInviteCode = masterInviteCode;
    }
}
