/*
 * Lists the response statuses of the security API, each pairing a numeric status with an English
 * message. 200 and 500 stand alone. The other codes are five digits starting with 40, and the next
 * digit groups them: 1 for mobile code or token, 2 for send limits, 3 for users and binding, 5 for
 * passwords, 6 for credentials. Several constants share a number, so a status value alone does not
 * pick out one constant; only the message tells them apart.
 */
package com.sohu.passportv4.security.response;

public enum StatusCode {
    /**
     * 正常返回代码
     **/
    OK(200, "ok"),
    /**
     * 请求错误代码
     **/
    ERR_ARG(40001, "request argument error"), ERR_SIGN(40002, "request sig error"),
    ERR_REPALY(40003, "request replay error"), ERR_PATH(40004, "request url error"),
    ERR_HEADER(40005, "request header error"), ERR_LIMITED(40006, "request limited"),
    ERR_METHOD(40007, "request method error"), ERR_RISK(40008, "request has risk"),
    /**
     * 服务错误代码
     **/
    ERR_INTERNAL(500, "server error"),
    /**
     * 手机验证码或凭证相关错误代码
     **/
    ERR_MCODE(40101, "mobile code error"), ERR_MTOKEN(40101, "mobile token error"),
    /**
     * These two reuse 40102, just as ERR_MCODE and ERR_MTOKEN both use 40101.
     */
    ERR_MCODE_NOSET(40102, "mobile code not set"), ERR_MTOKEN_TOMEOUT(40102, "mobile token timeout or not set"),
    ERR_JSCODE(40104, "js code error"), ERR_CAPTCHA(40105, "captcha error"),
    ERR_NEED_CAPTCHA(40108, "captcha need"), ERR_NEED_VOICE(40109, "voice mcode need"),
    ERR_AUTH_TOKEN(40110, "app session token error"), ERR_QUICK_APPID(40111, "app info not exit"),
    /**
     * 限次错误代码.
     **/
    ERR_LIM_SENDMCODE(40201, "limited mobile"), ERR_LIM_SENDEMAIL(40202, "limited email"),
    /**
     * 用户错误代码.
     **/
    ERR_USR_DISABLE(40301, "user frozen"), ERR_USR_NOEXIST(40302, "user no exist"),
    /**
     * 用户绑定错误代码.
     **/
    ERR_USR_HASMOBILE(40320, "user has bind mobile"), ERR_USR_LIMMOBILE(40321, "user bind mobile limit"),
    ERR_USR_LIMCRE(40322, "user bind credential limit"), ERR_USR_NOMOBILE(40323, "user no bind mobile"),
    ERR_USR_SYNC(40350, "user sync"),
    /**
     * 密码操作结果错误代码.
     **/
    ERR_PWD(40501, "password error"), ERR_PWD_NOSET(40502, "password not set"),
    ERR_PWD_UNSAFE(40503, "password not safe"), ERR_PWD_ILLEGLE(40504, "password illegle"),
    ERR_PWD_HASSET(40505, "password has set"),
    /**
     * 凭证相关错误代码.
     **/
    ERR_CRE_OPEN(40601, "open infomation error"), ERR_CRE_OEXIST(40603, "openid already exist"),
    ERR_CRE_MEXIST(40604, "mobile already exist"), ERR_CRE_ONOEXIST(40611, "openid no exist"),
    /**
     * ERR_CRE_MNOEXIST repeats 40611 from ERR_CRE_ONOEXIST; they differ only by message.
     */
    ERR_CRE_MNOEXIST(40611, "mobile no exist"), ERR_VSPHONE(40612, "mobile is vsphonecode");

    /**
     * @Fields description : 状态码
     */
    public int status;

    /**
     * @Fields description : 状态码描述
     */
    public String message;

    StatusCode(int status, String message) {
        // Both values are stored as given; the public fields can also be read or reassigned
        // directly.
        this.status = status;
        this.message = message;
    }

    /**
     * 
     * @return 状态码描述
     */
    public String getMessage() {
        // Returns the message exactly as set in the constant's declaration.
        return message;
    }

    /**
     * 
     * @return 状态码
     */
    public int getStatus() {
        // Several constants can return the same number here.
        return status;
    }

}
