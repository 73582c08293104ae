// Stand-in for the China Unicom login SDK (com.sdk): the result of the SDK's login screen.
package com.sdk.base.framework.bean;

public class OauthResultMode {
    private final int code;
    private final int status;
    private final String msg;
    private final Object object;

    public OauthResultMode(int code, int status, String msg, Object object) {
        this.code = code;
        this.status = status;
        this.msg = msg;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "OauthResultMode{code=" + code + ", status=" + status + ", msg=" + msg + ", object=" + object + "}";
    }
}
