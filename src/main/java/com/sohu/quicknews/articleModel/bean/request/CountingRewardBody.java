/*
 * Request body for a view count tied to one topic. The constructor fills the user id and token,
 * while changeType, the heights, fontSize and videoTime stay zero until the caller sets them.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class CountingRewardBody extends BaseRequestBean {

    public String userId;
    public String token;
    public String topicId;//	被浏览的文章ID
    public int changeType;//浏览类型，（文章浏览、评论浏览、强制浏览
    public int topicHeight;//文章高度
    public int screenHeight;//屏幕高度
    public int fontSize;//字体大小
    public int videoTime;

    public CountingRewardBody(String topicId) {
        this.topicId = topicId;
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }
}
