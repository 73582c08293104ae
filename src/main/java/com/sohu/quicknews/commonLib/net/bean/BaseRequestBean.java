/*
 * Common POST body fields: the fixed string codes and app version are set per instance, and the
 * timestamp and install id are read once when each instance is built.
 */
package com.sohu.quicknews.commonLib.net.bean;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;

/**
 * Post请求BaseBody
 *
 */
public class BaseRequestBean {

    public String appName = "2";
    public String sourceType = "1";
    public String os = "1";
    public String appVersion = "5.1.1";
    public long timestamp = DateUtils.getCurrentServerTime();
    public String did = DeviceUtil.getInstance().getInstallId();
}
