/*
 * Two sohu-scheme URI strings, one for login and one for logout.
 */
package com.sohu.businesslibrary;

public class BusinessConsts {

    //登录通知
    public static final String LOGIN_URL = "sohu://com.sohu.infoNews/login";

    //退出登录通知
    public static final String LOGOUT_URL = "sohu://com.sohu.infoNews/logout";
}
