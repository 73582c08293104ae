/*
 * Parses a login response into PassportLoginBean and records the latest passport in a process-wide
 * static field. Only passport is required; the other fields fall back to defaults when their keys
 * are absent.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

/**
 * <p>
 * 功能描述:<br/>
 * 用于表示通行证登录数据
 * </p>
 */
public class PassportLoginData extends ApiBaseBean<PassportLoginData.PassportLoginBean> implements Serializable {
    /**
     * 记录当前用户登陆或者授权的passport号
     */
    private static String passport;

    public PassportLoginData(String dataString) throws Exception {
        super(dataString);

        data = new PassportLoginBean();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.passport = jsonObj.getString("passport");
                // For an absent key, optString returns "", optInt returns 0 and optBoolean returns
                // false, so a missing sex reads as 0 and a missing needSetPwd as false.
                data.appSessionToken = jsonObj.optString("appSessionToken");
                data.avator = jsonObj.optString("avator");
                data.nick = jsonObj.optString("nick");
                data.sex = jsonObj.optInt("sex");
                data.needSetPwd = jsonObj.optBoolean("needSetPwd");
                data.exp180 = jsonObj.optBoolean("exp180");
                // Each successful parse overwrites the static passport, so the last successful
                // login wins for the whole process; a failed response leaves the static value
                // unchanged.
                setPassport(data.passport);
            }
        }
    }

    /**
     * Both accessors synchronize on the class, so threads reading and writing the static passport
     * see each other's latest value.
     */
    public synchronized static String getPassport() {
        return passport;
    }

    public synchronized static void setPassport(String passport) {
        PassportLoginData.passport = passport;
    }

    @Override public String toString() {
        return "PassportLoginData{" +
                "data=" + data +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", jsonObj=" + jsonObj +
                '}';
    }

    public static class PassportLoginBean implements Serializable {
        /**
         * 用户通行证号
         */
        public String passport;

        /**
         * 登陆授权session token
         */
        public String appSessionToken;

        /**
         * 用户头像的地址
         */
        public String avator;

        /**
         * 用户昵称
         */
        public String nick;

        /**
         * 用户性别
         */
        public int sex;

        /**
         * 用户是否需要设置密码
         */
        public boolean needSetPwd;

        public boolean exp180;

        @Override public String toString() {
            return "PassportLoginBean{" +
                    "passport='" + passport + '\'' +
                    ", appSessionToken='" + appSessionToken + '\'' +
                    ", avator='" + avator + '\'' +
                    ", nick='" + nick + '\'' +
                    ", sex=" + sex +
                    ", needSetPwd=" + needSetPwd +
                    ", exp180=" + exp180 +
                    '}';
        }

    }

}
