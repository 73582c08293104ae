/*
 * Request body for reporting a share, adding user id, token and content id to BaseRequestBean.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

public class ShareReportRequest extends BaseRequestBean {
    public String userId;
    public String token;
    public String contentId;
}
