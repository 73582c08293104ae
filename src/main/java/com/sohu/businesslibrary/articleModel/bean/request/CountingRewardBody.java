/*
 * Reward-counting request body. It takes a topic id and captures the current user id and token.
 * The screen, font, height, video time and change type fields are left for the caller to set.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class CountingRewardBody extends BaseRequestBean {

    public String userId;
    public String token;
    public String topicId;
    public int screenHeight;
    public int changeType;
    public int fontSize;
    public int topicHeight;
    public int videoTime;

    /**
     * Only topicId comes from the argument. The other numeric fields stay 0 unless assigned after
     * construction.
     */
    public CountingRewardBody(String topicId) {
        this.topicId = topicId;
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }

}
