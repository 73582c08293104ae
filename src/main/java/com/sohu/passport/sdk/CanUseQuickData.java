/*
 * Holds the phone value and result code passed to a QuickCallBack after a successful availability
 * check.
 */
package com.sohu.passport.sdk;

public class CanUseQuickData {
    //加密手机号
    public String phone;
    //返回值
    public String resultCode;

    public CanUseQuickData(String phone, String resultCode) {
        this.phone = phone;
        this.resultCode = resultCode;
    }
}
