/*
 * Holds a phone number and its carrier, and toString prints both on two lines inside brackets.
 */
package com.sohu.businesslibrary.userModel.bean;

public class CheckPhoneBean {

    public String phone;
    public String operator; //运营商

    @Override
    public String toString() {
        String result = "[phone = " + phone;
        result+="\n,operator = " + operator;
        result += "]";
        return result;
    }
}
