/*
 * Carries the result of an HTTP POST: the status code and the response body, which stays empty
 * unless the status was 200.
 */
package com.sohu.shdataanalysis.net;

public class CommonResp {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CommonResp{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
