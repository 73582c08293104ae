/*
 * Holds the string keys for login tip types; the private constructor keeps the class from being
 * instantiated.
 */
package com.sohu.quicknews.commonLib.constants;

/**
 * 登录tips常量
 */
public final class LoginTips {
    private LoginTips() {
    }

    public static final String TIPS_DEFAULT = "loginTipsDefault";
    public static final String TIPS_TASK = "loginTipsTask";
    public static final String TIPS_ACTIVITY = "loginTipsActivity";
    public static final String TIPS_REWARD = "loginTipsReward";
    public static final String TIPS_COMMENT = "loginTipsComment";
    public static final String TIPS_USER_CENTER = "loginTipsUserCenter";
    public static final String TIPS_TYPE = "loginTipsType";
}
