/*
 * A request bean on top of BaseRequest that carries a real name, an identity, a sign value and an
 * auth type, each stored exactly as its setter receives it.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * Same four fields as UserVerifyRequest; authType is 0 until set.
 */
public class UserCertifyRequest extends BaseRequest {
    private String realName;
    private String identity;
    /**
     * Null until set, like realName and identity.
     */
    private String sign;
    /**
     * Primitive int, so it can never be null, and an unset value cannot be told apart from an
     * explicit 0.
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
