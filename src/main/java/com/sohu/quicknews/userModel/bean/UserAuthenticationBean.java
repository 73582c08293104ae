/*
 * Carries real-name verification data: an identity string, a real name and an int status. It is
 * reached through plain accessors over BaseRequest.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

public class UserAuthenticationBean extends BaseRequest {
    /**
     * 实名认证。
     */

    private String identity;
    private String realName;
    /**
     * status starts at 0 until set, and the meaning of its values is not given here.
     */
    private int status;

    public String getIdentity () {
        return identity;
    }

    public void setIdentity (String identity) {
        this.identity = identity;
    }

    public int getStatus () {
        return status;
    }

    public void setStatus (int status) {
        this.status = status;
    }

    public String getRealName () {
        return realName;
    }

    public void setRealName (String realName) {
        this.realName = realName;
    }
}
