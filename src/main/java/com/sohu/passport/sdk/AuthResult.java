/*
 * Pairs a phone string with a status string; the SDK classes shown set the status to "00" or "01".
 */
package com.sohu.passport.sdk;

/**
 * 校验结果
 */
public class AuthResult {

    /**
     * status：校验状态码
     */
    public String status;

    /**
     * phone：校验成功后的手机号
     */
    public String phone;

    public AuthResult(String phone, String status) {
        this.phone = phone;
        this.status = status;
    }
}
