// Stand-in for the passport (sign-in) host, api.accounts.example and tst.accounts.example: a plain
// sign-in service that lets the app's code run. Every call is a form POST answered
// {status, message, data}. A code sent to a phone number is logged ("[standin] sms code ...") and
// kept (smsCode); a login with that number and code gets a session (passport and appSessionToken)
// for that number. Signatures are not checked; carrier one-tap logins are refused, since no carrier
// stands in here.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class PassportHost {
    static final int OK = 200;
    static final int BAD_CODE = 40201;
    static final int NO_SESSION = 40301;
    static final int UNSUPPORTED = 40501;
    static final int BAD_PARAMS = 40001;

    /** One signed-in account of the passport host. */
    static final class Session {
        final String passport;
        final String token;
        String mobile;
        String nick;

        Session(String passport, String mobile) {
            this.passport = passport;
            this.mobile = mobile;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.nick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Random random = new Random();

    /** The last code sent to this phone number, or null. */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    /** The session of a passport whose token matches, or null: the backend checks logins with it. */
    synchronized Session session(String passport, String token) {
        Session s = sessions.get(passport);
        return s != null && s.token.equals(token) ? s : null;
    }

    synchronized Exchange.Reply handle(Exchange ex) {
        switch (ex.path) {
            case "sapi/g":
                return answer(OK, data("gid", UUID.randomUUID().toString().replace("-", "")));
            case "sapi/jf/code":
                return answer(OK, "jf" + Math.abs(ex.str("var").hashCode()));
            case "sapi/elog":
            case "sapi/captcha/check":
            case "sapi/captcha/check/biz":
                return answer(OK, null);
            case "sapi/phonecodes":
                JSONObject china = data("country", "中国");
                china.put("countryCode2", "CN");
                china.put("countryCode3", "CHN");
                china.put("countryEnglishName", "China");
                china.put("phoneCode", "86");
                return answer(OK, new Object[]{china});
            case "sapi/mobile/sendcode":
                return sendCode(ex.str("mobile"));
            case "sapi/mobile/secSendCode": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                return s == null ? answer(NO_SESSION, null) : sendCode(s.mobile);
            }
            case "sapi/mobile/checkcode": {
                Session s = sessions.get(ex.str("passport"));
                return answer(s != null && useCode(s.mobile, ex.str("mcode")) ? OK : BAD_CODE, null);
            }
            case "sapi/login/mcode":
            case "sapi/login/mcode/passport":
                return login(ex.str("mobile"), ex.str("mcode"));
            case "sapi/login/getinfo": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                if (s == null) return answer(NO_SESSION, null);
                JSONObject d = data("avator", "");
                d.put("mobile", s.mobile);
                d.put("nick", s.nick);
                d.put("otherType", false);
                return answer(OK, d);
            }
            case "sapi/security/info": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                if (s == null) return answer(NO_SESSION, null);
                JSONObject d = data("creMobile", s.mobile);
                d.put("secMobile", s.mobile);
                d.put("wxNick", "");
                return answer(OK, d);
            }
            case "sapi/mobile/bind": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                if (s == null) return answer(NO_SESSION, null);
                if (!useCode(ex.str("mobile"), ex.str("mcode"))) return answer(BAD_CODE, null);
                s.mobile = ex.str("mobile");
                JSONObject d = data("bindCre", s.mobile);
                d.put("bindSec", s.mobile);
                return answer(OK, d);
            }
            case "sapi/exchange/c": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                if (s == null) return answer(NO_SESSION, null);
                JSONObject d = data("passport", s.passport);
                d.put("ppinf", s.token);
                d.put("pprdig", s.token);
                d.put("ppsmu", s.token);
                return answer(OK, d);
            }
            case "sapi/logout":
            case "sapi/logout/device": {
                Session s = session(ex.str("passport"), ex.str("appSessionToken"));
                if (s == null) return answer(NO_SESSION, null);
                sessions.remove(s.passport);
                JSONObject d = data("expireTime", String.valueOf(System.currentTimeMillis()));
                d.put("optToken", "");
                return answer(OK, d);
            }
            default:
                if (ex.path.startsWith("sapi/login/") || ex.path.startsWith("sapi/mobile/bind/quick")) {
                    // one-tap and third-party logins need a carrier or platform that isn't here
                    return answer(UNSUPPORTED, null);
                }
                if (ex.path.startsWith("sapi/")) {
                    return answer(BAD_PARAMS, null);
                }
                return null;
        }
    }

    private Exchange.Reply sendCode(String mobile) {
        if (mobile.isEmpty()) return answer(BAD_PARAMS, null);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        StandInServer.log("sms code " + code + " for " + mobile);
        return answer(OK, null);
    }

    private boolean useCode(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    private Exchange.Reply login(String mobile, String code) {
        if (!useCode(mobile, code)) return answer(BAD_CODE, null);
        String passport = mobile + "@accounts.example";
        Session s = new Session(passport, mobile);
        sessions.put(passport, s);
        JSONObject d = data("passport", s.passport);
        d.put("appSessionToken", s.token);
        d.put("avator", "");
        d.put("nick", s.nick);
        d.put("sex", 0);
        d.put("needSetPwd", false);
        d.put("exp180", false);
        return answer(OK, d);
    }

    private static JSONObject data(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    private static Exchange.Reply answer(int status, Object data) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("message", status == OK ? "success" : "error " + status);
        if (data != null) o.put("data", data);
        return Exchange.Reply.json(o);
    }
}
