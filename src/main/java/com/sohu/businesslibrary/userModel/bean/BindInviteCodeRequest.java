/*
 * Request that binds an invite code, capturing the current user id and session token at
 * construction.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class BindInviteCodeRequest extends BaseRequestBean {

    public String userId;
    public String token;
    public String masterInviteCode;

    /**
     * Not set by the constructor, so it stays 0 unless the caller assigns it.
     */
    public int source;

    public BindInviteCodeRequest(String code) {
        super();
        userId = UserInfoManager.getInstance().getUserId();
        token = UserInfoManager.getInstance().getAppSessionToken();
        masterInviteCode = code;
    }
}
