/*
 * Abstract contract the host app implements to give the Flutter side device and user ids, tracking
 * calls, proxy and capture settings, colors, time and dark mode. AndroidEndInit hands one instance
 * to each channel it registers.
 */
package com.sohu.flutter_native;

import java.util.List;
import java.util.Map;

public abstract class AbsChannelMethod {

    public abstract String getDid();

    /**
     * 获取 Token
     *
     * @return
     */
    public abstract String getToken();

    public abstract String getUID();


    public abstract String getAppVersion();

    /**
     * The tracking methods pv, ev and event report success as a boolean.
     */
    public abstract boolean pv(String spm, String spmProps, String spmID, String pageKey);

    public abstract boolean ev(String eventName, String props);

    public abstract boolean event(String eventName, String pvId, String spmId, String props);

    /**
     * 获取pvID
     *
     * @return
     */
    public abstract String getPvId();


    /**
     * 上报崩溃信息
     *
     * @param message
     */
    public abstract void crashReport(String message);


    /*
     * getProxyAddress: 代理服务器地址
     * return: 服务器地址
     */
    public abstract String getProxyAddress();


    /*
     * getProxyPort: 代理服务器端口
     * return: 服务器端口
     */
    public abstract String getProxyPort();


    /*
     * getMasterSwitch: 总开关
     * return: true or false
     */
    public abstract boolean getMasterSwitch();


    public abstract int getDomain();


    public abstract String getGuessRule();


    public abstract boolean getForbidHttps();


    /*
     * getCapturePackageFlag:
     * return: 是否抓取包
     */
    public abstract boolean getCapturePackageFlag();

    /**
     * Takes a list of string keys and returns a map from string to integer.
     */
    public abstract Map<String, Integer> getColors(List<String> list);

    /**
     * APP 提供当前时间
     *
     * @return
     */
    public abstract long getCurrentTimeMillis();

    /**
     * 是否是深色模式
     *
     * @return
     */
    public abstract Boolean isDarkMode();

    /**
     * Unlike pv, which takes string spm values, this takes spm as an int.
     */
    public abstract boolean sendEvent(int spm, String pageKey);
}
