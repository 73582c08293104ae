/*
 * Each instance captures the app name and version, the device id and the current time when it is
 * constructed, so timestamp reflects when the object was built; sourceType and os are fixed at
 * "1".
 */
package com.sohu.commonLib.bean;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.TimeUtil;

public class BaseRequestBean {

    public String appName = CommonLibrary.getInstance().getAppName();
    public String sourceType = "1";
    public String os = "1";
    public String appVersion = CommonLibrary.getInstance().getAppVersion();
    public long timestamp = TimeUtil.now();
    /**
     * 本机的唯一标识
     */
    public String did = DeviceUtil.getInstance().getCid2();
}
