/*
 * Plain, mutable data holder for a session token, nick, passport, avator, an int sex value and a
 * needSetPwd flag.
 */
package com.sohu.quicknews.userModel.passport.bean;

public class PassportLoginResponseBean {
    public String appSessionToken;
    public String nick;
    public String passport;
    public String avator;
    public int sex;
    public boolean needSetPwd;
}
