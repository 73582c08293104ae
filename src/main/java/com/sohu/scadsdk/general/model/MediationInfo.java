package com.sohu.scadsdk.general.model;

import com.sohu.scadsdk.utils.UnConfusion;

/**
 * 第三方广告平台的初始化参数
 */
public class MediationInfo implements UnConfusion {

    private String appName;
    private String toutiaoAppId;
    private String baiduAppId;
    private String gdtAppid;

    public MediationInfo(String appName, String toutiaoAppId, String baiduAppId, String gdtAppid) {
        this.appName = appName;
        this.toutiaoAppId = toutiaoAppId;
        this.baiduAppId = baiduAppId;
        this.gdtAppid = gdtAppid;
    }

    public String getAppName() {
        return appName;
    }

    public String getToutiaoAppId() {
        return toutiaoAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getGdtAppid() {
        return gdtAppid;
    }
}
