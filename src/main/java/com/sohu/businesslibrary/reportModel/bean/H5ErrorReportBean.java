/*
 * Request body reporting a web page error. It holds the page url and error text together with user
 * and device details that are captured once, at construction.
 */
package com.sohu.businesslibrary.reportModel.bean;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class H5ErrorReportBean extends BaseRequestBean {
    public String url;
    public String errorInfo;
    public String userId;
    public String osVersion;
    public String mobileBrand;

    public H5ErrorReportBean(String url, String errorInfo) {
        this.url = url;
        this.errorInfo = errorInfo;
        // userId is filled only when the session token is non-empty; otherwise it is sent as an
        // empty string.
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
            this.userId = "";
        } else {
            this.userId = UserInfoManager.getUserInfo().getUserId();
        }
        this.osVersion = Build.VERSION.RELEASE + "";
        // Joins brand and model with a single space.
        this.mobileBrand = Build.BRAND + " " + Build.MODEL;
    }
}
