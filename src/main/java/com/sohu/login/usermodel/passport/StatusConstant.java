/*
 * Groups the integer status codes of passport login replies, with 200 meaning no error.
 */
package com.sohu.login.usermodel.passport;

/**
 * Description： 搜狐通行证 登录返回码
 */
public interface StatusConstant {

    //无错误
    int statusSuccess = 200;

    int statusCode40101 = 40101;
    int statusCode40102 = 40102;
    int statusCode40104 = 40104;
    int statusCode40105 = 40105;
    int statusCode40108 = 40108;
    int statusCode40109 = 40109;
    int statusCode40201 = 40201;
    int statusCode40301 = 40301;

}
