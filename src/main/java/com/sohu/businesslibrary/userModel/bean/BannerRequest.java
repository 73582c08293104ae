/*
 * Banner request that captures the current user id at construction. It fixes the position to
 * "100000", the same value as ActListRequest.BANNER.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class BannerRequest extends BaseRequestBean {
    public String userId;
    public String positionId;

    public BannerRequest() {
        userId = UserInfoManager.getInstance().getUserId();
        positionId = "100000";
    }
}
