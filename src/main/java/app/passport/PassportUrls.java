/*
 * Keeps every Passport endpoint as a mutable static string built by joining an API host or an H5
 * page host with a fixed path. The static block sets the production hosts and builds the URLs at
 * class load. switchEnvironment swaps both hosts and rebuilds, and isOnlineEnvironment reports
 * which API host is active. Callers read the fields directly, so a URL read before a switch keeps
 * the old host.
 */
package app.passport;

/**
 * Description：Passport 接口地址类。
 *
 */
public class PassportUrls {
    
    // 接口域名
    public static String apiHost;
    // H5页面域名
    public static String mobileHost;

    static {
        // The hosts must be set before initUrls, which reads them; changing a host without calling
        // initUrls leaves every derived URL on the old host.
        apiHost = "https://api.accounts.example";
        mobileHost = "https://m.accounts.example";
        // This block runs before the URL fields below are declared; it works because those
        // declarations have no initializers, and adding one would overwrite the value built here
        // when class initialization reaches it.
        initUrls();
    }

    /**
     * 初始化Passport URLs
     */
    public static void initUrls() {
        // app 登录
        openLoginUrl = apiHost + "/sapi/login/open";
        // 一键登录
        openQuickLoginUrl = apiHost + "/sapi/login/openquick/v2";
        // 网关地址
        gatewayUrl = apiHost + "/sapi/g";
        // token换票
        exchangeCodeUrl = apiHost + "/sapi/exchange/c";
        // 发送验证码
        sendMobileCodeUrl = apiHost + "/sapi/mobile/sendcode";
        // 获取国家码
        String phoneCodesUrl = apiHost + "/sapi/phonecodes";
        // 获取图片验证码
        captchaUrl = apiHost + "/sapi/captcha";
        // 二次验证获取验证码
        secSendCodeUrl = apiHost + "/sapi/mobile/secSendCode";
        // 一键绑定
        openBindUrl = apiHost + "/sapi/open/bind";
        // 解绑
        openUnbindUrl = apiHost + "/sapi/open/unbind";
        // 设置密码
        setPasswordUrl = apiHost + "/sapi/setpwd";
        // 验证码登录
        quickLoginUrl = apiHost + "/sapi/login/quick/v2";
        // 验证码登录：登录成功
        mcodeLoginUrl = apiHost + "/sapi/login/mcode";
        // 退出登录
        logoutUrl = apiHost + "/sapi/logout";
        // 获取用户安全信息
        securityInfoUrl = apiHost + "/sapi/security/info";
        // 验证码校验接口
        captchaCheckUrl = apiHost + "/sapi/captcha/check";
        // 密码登录：通行证密码登录
        pwdPassportLoginUrl = apiHost + "/sapi/login/pwd/passport";
        // 密码登录
        pwdLoginUrl = apiHost + "/sapi/login/pwd";
        // 极验证码
        jfCodeUrl = apiHost + "/sapi/jf/code";
        // 获取登录用户信息
        userInfoUrl = apiHost + "/sapi/login/getinfo";
        // Log server
        elogUrl = apiHost + "/sapi/elog";

        // These pages are built on the H5 host rather than the API host.
        centerUrl = mobileHost + "/app/center";
        quickBindPhoneUrl = mobileHost + "/app/quickBindPhone";
        forgetPasswordUrl = mobileHost + "/app/forgetPassword";
        changeLoginPhoneUrl = mobileHost + "/app/center/changeLoginPhone/1";
        changeSecurityPhoneUrl = mobileHost + "/app/center/changeSecurityPhone/1";
        modifyPasswordUrl = mobileHost + "/app/center/modifyPassword/1";
    }

    // app 登录
    public static String openLoginUrl;

    // 一键登录
    public static String openQuickLoginUrl;

    // 网关地址
    public static String gatewayUrl;

    //token换票接口地址
    public static String exchangeCodeUrl;

    // 发送验证码
    public static String sendMobileCodeUrl;

    // 获取图片验证码
    public static String captchaUrl;

    // 二次验证获取验证码
    public static String secSendCodeUrl;

    // 一键绑定
    public static String openBindUrl;

    // 一键绑定-解绑
    public static String openUnbindUrl;

    // 设置密码
    public static String setPasswordUrl;

    // 验证码登录
    public static String quickLoginUrl;

    // 验证码登录：登录成功
    public static String mcodeLoginUrl;

    // 退出登录
    public static String logoutUrl;

    // 获取用户安全信息
    public static String securityInfoUrl;

    // 验证码校验接口
    public static String captchaCheckUrl;

    // 密码登录：通行证密码登录
    public static String pwdPassportLoginUrl;

    // 密码登录
    public static String pwdLoginUrl;

    // 极验证码
    public static String jfCodeUrl;

    // 获取登录用户信息
    public static String userInfoUrl;

    // 日志上报
    public static String elogUrl;

    // 用户中心地址
    public static String centerUrl;
    // 绑定接口地址
    public static String quickBindPhoneUrl;
    // 忘记密码
    public static String forgetPasswordUrl;
    // 更换手机号
    public static String changeLoginPhoneUrl;
    // 安全手机设置
    public static String changeSecurityPhoneUrl;
    // 修改密码
    public static String modifyPasswordUrl;
    

    /**
     * 切换接口环境
     * 
     * @param isOnline 是否上线环境
     * @return true: 已切换并重新初始化地址, false：已处于目标环境，未切换
     */
    public static boolean switchEnvironment(Boolean isOnline) {
        // Unboxes the argument, so a null Boolean throws NullPointerException.
        if (isOnline) {
            // 外网
            if ("https://api.accounts.example".equals(apiHost)) {
                // 当前已经是线上环境
                return false;
            }
            // Either host already matching the target counts as already switched: with the
            // production API host and the test H5 host, asking for production returns false and
            // changes nothing.
            if ("https://m.accounts.example".equals(mobileHost)) {
                // 当前已经是线上环境
                return false;
            }
            apiHost = "https://api.accounts.example";
            mobileHost = "https://m.accounts.example";
        } else {
            // 测试
            if ("https://tst.accounts.example".equals(apiHost)) {
                // 当前已经是test环境
                return false;
            }
            if ("https://tstm.accounts.example".equals(mobileHost)) {
                // 当前已经是test环境
                return false;
            }
            apiHost = "https://tst.accounts.example";
            mobileHost = "https://tstm.accounts.example";
        }
        // Rebuilds every URL from the new hosts; returning true means the fields now point to the
        // target environment.
        initUrls();
        return true;
    }

    /**
     * 判断当前是否处于线上环境
     */
    public static int isOnlineEnvironment() {
        // Only the API host decides: 1 when it is the production host, otherwise 0, whatever the
        // H5 host is.
        return "https://api.accounts.example".equals(PassportUrls.apiHost) ? 1 : 0;
    }
}
