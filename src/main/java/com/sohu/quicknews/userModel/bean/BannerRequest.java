/*
 * Request body for the banner placement. It takes the current user id and sets positionId to
 * 100000, the same value as ActListRequest.BANNER.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class BannerRequest extends BaseRequestBean {
    public String userId;
    public String positionId;

    public BannerRequest() {
        userId = UserInfoManager.getUserInfo().getUserId();
        positionId = "100000";
    }
}
