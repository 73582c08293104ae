/*
 * Holds a phone number and its carrier. toString prints both, with a newline between them.
 */
package com.sohu.quicknews.userModel.bean;

public class CheckPhoneBean {

    /**
     * 号码运营商
     */
    public String operator;
    /**
     * 号码
     */
    public String phone;

    @Override
    public String toString() {
        String str = "";
        str += "[phone = " + phone + "\n";
        str += ",operator = " + operator + "]";
        return str;
    }
}
