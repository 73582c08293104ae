package com.yd.config.exception;

/**
 * 广告请求失败的错误码与信息
 */
public class YdError {
    private final int code;
    private final String msg;

    public YdError(String msg) {
        this(0, msg);
    }

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg='" + msg + "'}";
    }
}
