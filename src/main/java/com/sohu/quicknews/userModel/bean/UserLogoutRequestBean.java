package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

/**
 * All-string holder mirroring the sample payload above. Nothing is filled here, so callers must
 * set every field.
 */
public class UserLogoutRequestBean extends BaseRequestBean {

    /**
     * userId : <userId>
     * nick : <nick>
     * token : <token>
     * gId : <gId>
     * loginVersion : v3
     * passport : <passport>
     * ua : Redmi_9_10_3.0.10
     * appId : <appId>
     */

    public String userId;
    public String nick;
    public String token;
    public String gId;
    public String loginVersion;
    public String passport;
    public String ua;
    public String appId;

}
