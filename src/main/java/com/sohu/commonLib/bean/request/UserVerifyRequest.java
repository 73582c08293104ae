/*
 * Identity-verification request with a real name, an identity string, a sign string and an int
 * auth type. Each setter stores its value exactly as passed, with no change.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class UserVerifyRequest extends BaseRequest {
    private String realName;
    private String identity;
    private String sign;
    /**
     * Stays 0 until setAuthType runs.
     */
    private int authType;

    public int getAuthType() {
        return authType;
    }

    public String getIdentity() {
        return identity;
    }

    public String getRealName() {
        return realName;
    }

    public String getSign() {
        return sign;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
