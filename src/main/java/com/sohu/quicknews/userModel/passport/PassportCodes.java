/*
 * Groups integer status constants: 200 for success, plus several five-digit codes named only by
 * their value.
 */
package com.sohu.quicknews.userModel.passport;

public interface PassportCodes {
    int SUCCESS = 200;
    int CODE_40101 = 40101;
    int CODE_40102 = 40102;
    int CODE_40104 = 40104;
    int CODE_40105 = 40105;
    int CODE_40108 = 40108;
    int CODE_40109 = 40109;
    int CODE_40201 = 40201;
    int CODE_40301 = 40301;
}
