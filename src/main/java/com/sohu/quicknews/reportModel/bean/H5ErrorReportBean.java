/*
 * Builds a report of a web page load error, filling the user and device fields from the current
 * session when the object is constructed.
 */
package com.sohu.quicknews.reportModel.bean;

import android.os.Build;
import android.text.TextUtils;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;

public class H5ErrorReportBean extends BaseRequestBean {

    /*
    H5页面地址
     */
    public String url;
    /**
     * 页面加载错误内容
     */
    public String errorInfo;
    /**
     * 用户id（未登录时为空）
     */
    public String userId;
    /**
     * 操作系统版本
     */
    public String osVersion;

    /**
     * 手机品牌型号
     */
    public String mobileBrand;


    public H5ErrorReportBean(String url, String errorInfo) {
        this.url = url;
        this.errorInfo = errorInfo;
        // An empty session token is treated as logged out, so userId is sent empty instead of
        // being read from the user info.
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
            userId = "";
        } else {
            userId = UserInfoManager.getUserInfo().getUserId();
        }
        // Appending "" turns a null RELEASE into the text "null" rather than a null field.
        osVersion = Build.VERSION.RELEASE + "";
        // Brand and model are joined by one space: brand "acme" and model "A1" give "acme A1".
        mobileBrand = Build.BRAND + " " + Build.MODEL;
    }

}
