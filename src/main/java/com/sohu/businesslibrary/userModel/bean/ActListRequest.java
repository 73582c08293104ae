/*
 * Request for activity lists at one or more position IDs. Both constructors fill in the current
 * user id and session token at construction. The second constructor also sets lastUpdateTime, and
 * type is left unset by both.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class ActListRequest extends BaseRequestBean {
    /**
     * 活动位置	"100000"	banner位
     */
    public static final String BANNER = "100000";
    public static final String HOME_PAGE = "100003";
    public static final String MY_POPUP = "100004";

    public String userId;
    public String type;
    public String token;

    /**
     * Stays 0 when the first constructor is used.
     */
    public long lastUpdateTime;
    public String[] positionIds;

    /**
     * These are varargs, so calling with no IDs gives an empty array rather than null.
     */
    public ActListRequest(String... positionIds) {
        userId = UserInfoManager.getInstance().getUserId();
        token = UserInfoManager.getInstance().getAppSessionToken();
        this.positionIds = positionIds;
    }

    public ActListRequest(long lastUpdateTime, String... positionIds) {
        userId = UserInfoManager.getInstance().getUserId();
        token = UserInfoManager.getInstance().getAppSessionToken();
        this.positionIds = positionIds;
        this.lastUpdateTime = lastUpdateTime;
    }
}
