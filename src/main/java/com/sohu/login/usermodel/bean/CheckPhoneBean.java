/*
 * Holds a phone number and its operator; toString prints both fields inside square brackets, split
 * across two lines.
 */
package com.sohu.login.usermodel.bean;

public class CheckPhoneBean {
    public String phone;
    public String operator;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[phone = " + phone);
        sb.append("\n,operator = " + operator);
        sb.append("]");
        return sb.toString();
    }
}
