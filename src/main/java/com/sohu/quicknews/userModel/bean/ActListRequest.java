/*
 * Request body for activity lists at one or more placement ids. Both constructors copy the current
 * user id and session token from UserInfoManager at construction time.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class ActListRequest extends BaseRequestBean {
    /**
     * Placement id values that callers pass as positionId arguments.
     */
    public static final String BANNER = "100000";//文章间banner
    public static final String HOME_PAGE = "100003";//首页悬浮入口
    public static final String MY_POPUP = "100004";//我的页面弹框广告

    public String userId;
    public String token;
    public String[] positionIds;
    public String type;
    public long lastUpdateTime;

    /**
     * Called with no arguments, positionIds is an empty array. lastUpdateTime stays 0 here.
     */
    public ActListRequest(String... positionId) {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
        this.positionIds = positionId;
    }

    public ActListRequest(long lastUpdateTime, String... positionId) {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
        this.positionIds = positionId;
        this.lastUpdateTime = lastUpdateTime;
    }
}
