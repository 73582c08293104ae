/*
 * Request for identity authentication, carrying name, identity number, bank card, user credentials
 * and nick, plus fixed app codes and device and location values.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;

public class UserAuthRequest {
    public String name;
    public String identity;
    public String bankCard;
    public String userId;
    public String token;
    public String nick;
    public String appName = "2";
    public String sourceType = "1";
    public String os = "1";
    /**
     * These initializers run once for each new instance, so timestamp, did, mid and pid reflect
     * the moment the request is built, not when it is sent.
     */
    public long timestamp = DateUtils.getCurrentServerTime();
    public String did = DeviceUtil.getInstance().getInstallId();
    public String mid =  SohuLocationWrapper.encryptDid(DeviceUtil.getInstance().getInstallId());
    public String pid =  SohuLocationWrapper.getLocationKey();
}
