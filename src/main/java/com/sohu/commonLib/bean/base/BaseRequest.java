package com.sohu.commonLib.bean.base;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.TimeUtil;

/**
 * 请求体的公共参数, 构造时取值, 所以每个请求带各自的时间戳。
 * CommonLibrary 和 DeviceUtil 需在第一次构造前就绪。
 */
public class BaseRequest {

    private String appName = CommonLibrary.getInstance().getAppName();
    private String sourceType = CommonLibrary.getInstance().getSourceType();
    private String os = CommonLibrary.getInstance().getOS();
    private String appVersion = CommonLibrary.getInstance().getAppVersion();
    private long timestamp = TimeUtil.now();
    /**
     * 本机的唯一标识
     */
    private String did = DeviceUtil.getInstance().getCid2();

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
