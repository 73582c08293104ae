/*
 * Passport result codes that callers compare against a status value, such as the one sendVCode
 * copies into PassportBaseResponse.status. The value 200 marks success. The 401xx, 402xx and 403xx
 * values mark different verification-code and account failures, which the caller has to tell apart
 * to choose its next step.
 */
package com.sohu.quicknews.userModel.passport;

public interface StatusConstant {

    //1.接口返回success⽅式，code=200;
    int PASSPORT_SUCCESS = 200;

    //2.接口返回error⽅式，{http-status-code:401,code:40101};
    //<p>{httpstatuscode:401,code:40104}，
    //注意：该错误码指不存在或者校验失败，错误码隐藏掉是否存在以及是否设置过
    //<p>{http-status-code:401,code:40105};
    //<p>{http-status-code:401,code:40108};
    //<p>{http-status-code:401,code:40109};
    int PASSPORT_JS_CHALLENGER_CODE_ERROR_OR_OVERDUE = 40104;
    int PASSPORT_PICTURE_MCODE_ERROR = 40105;
    int PASSPORT_MCODE_ERROR = 40101;
    int PASSPORT_MCODE_ERROR_NEED_PICTURE_MCODE = 40108;
    int PASSPORT_MCODE_ERROR_NEED_VOICE_MCODE = 40109;
    /**
     * 验证码过期 or 不存在
     */
    int PASSPORT_MCODE_NOT_SET_OR_OVERDUE = 40102;


    //{http-status-code:403,code:40301 ,data:{blockedTime:1554546450000}}
    /**
     * 账号冻结
     */
    int PASSPORT_ACCOUNT_FREEZING = 40301;

    //{http-status-code:429,code:40201}
    /**
     * 获取验证码达到最大限制
     */
    int PASSPORT_MCODE_ARRIVE_MAX = 40201;
}
