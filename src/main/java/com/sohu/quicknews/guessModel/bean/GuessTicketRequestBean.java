/*
 * Request body whose user id and token are read from the current user info at construction time.
 */
package com.sohu.quicknews.guessModel.bean;

import android.text.TextUtils;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class GuessTicketRequestBean extends BaseRequestBean {
    public String userId;
    public String token;

    public GuessTicketRequestBean() {
        // Without a session token, userId is sent empty instead of the stored id, while token
        // still takes whatever the session value is.
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
            userId = "";
        } else {
            userId = UserInfoManager.getUserInfo().getUserId();
        }
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }
}
