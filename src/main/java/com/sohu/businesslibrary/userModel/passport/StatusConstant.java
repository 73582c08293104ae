/*
 * Integer status codes for passport and account responses: 200 means success, and codes in the
 * 401xx, 402xx and 403xx ranges cover login, token, account, parameter and permission failures.
 */
package com.sohu.businesslibrary.userModel.passport;

public interface StatusConstant {
    int CODE_SUCCESS = 200;
    int CODE_LOGIN_REQUIRED = 40101;
    int CODE_TOKEN_INVALID = 40102;
    int CODE_TOKEN_EXPIRED = 40104;
    int CODE_SESSION_KICKED = 40105;
    int CODE_ACCOUNT_FROZEN = 40108;
    int CODE_ACCOUNT_CANCELLED = 40109;
    int CODE_PARAM_ERROR = 40201;
    int CODE_NO_PERMISSION = 40301;
}
