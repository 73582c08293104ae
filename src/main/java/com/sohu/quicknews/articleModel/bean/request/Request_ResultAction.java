/*
 * Request body carrying a count, a page type and the current user's id and session token.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class Request_ResultAction extends BaseRequestBean {

    public Request_ResultAction(int count, int pageType) {
        this.count = count;
        this.pageType = pageType;
        // User id and token are read once at construction, so a later login or logout does not
        // change an existing request.
        userId = UserInfoManager.getCurrentUser().getUserId();
        token = UserInfoManager.getCurrentUser().getAppSessionToken();
    }

    public int count;
    public int pageType;
    public String userId;
    public String token;
}
