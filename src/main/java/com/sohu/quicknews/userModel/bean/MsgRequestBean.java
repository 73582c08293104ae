/*
 * Request bean stamped with the current user's id and session token.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class MsgRequestBean extends BaseRequestBean {
    public String userId;
    public String token;

    {
        // Runs on each construction, so both values are a snapshot of that moment.
        this.userId = UserInfoManager.getCurrentUser().getUserId();
        this.token = UserInfoManager.getCurrentUser().getAppSessionToken();
    }
}
