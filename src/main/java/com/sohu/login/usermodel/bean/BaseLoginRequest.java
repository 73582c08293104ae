/*
 * Base class for login request bodies. Each instance is stamped at construction with the app
 * version, the http.agent system property as user agent, a device id from DeviceUtil, and the app
 * id and spma from LoginLibrary. The setters let a caller override any of these afterwards.
 */
package com.sohu.login.usermodel.bean;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.login.usermodel.init.LoginLibrary;

public abstract class BaseLoginRequest {
    private String version;
    private String ua;
    private String device;
    private String appId;
    private String spma;

    /**
     * Reads LoginLibrary, so constructing any subclass before LoginManager.init has called
     * LoginLibrary.init throws the RuntimeException from checkInitialized.
     */
    public BaseLoginRequest() {
        this.version = CommonLibrary.getInstance().getAppVersion();
        this.ua = System.getProperty("http.agent");
        this.device = DeviceUtil.getInstance().getCid2();
        this.appId = LoginLibrary.getInstance().getAppId();
        this.spma = LoginLibrary.getInstance().getSpma();
    }

    public String getAppId() {
        return appId;
    }

    public String getDevice() {
        return device;
    }

    public String getSpma() {
        return spma;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setSpma(String spma) {
        this.spma = spma;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
