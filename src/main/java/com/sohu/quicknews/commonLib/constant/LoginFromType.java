/*
 * Seven string constants naming the sources of a login prompt, each value a distinct camel-case
 * string.
 */
package com.sohu.quicknews.commonLib.constant;

public final class LoginFromType {
    /**
     * The private constructor blocks instances, so the constants are reached only statically.
     */
    private LoginFromType() {}
    /**
     * 登录来源
     */
    public static final String LOGIN_TIPS_TYPE = "loginTipsType";

    /**
     * 登录默认来源
     */
    public static final String LOGIN_TIPS_DEFAULT = "loginTipsDefault";

    /**
     * 评论来源
     */
    public static final String LOGIN_TIPS_COMMENT = "loginTipsComment";

    /**
     * 奖励来源
     */
    public static final String LOGIN_TIPS_REWARD = "loginTipsReward";

    /**
     * 任务来源
     */
    public static final String LOGIN_TIPS_TASK = "loginTipsTask";

    /** 个人中心来源*/
    public static final String LOGIN_TIPS_USER_CENTER = "loginTipsUserCenter";

    /**
     * 精彩活动来源
     */
    public static final String LOGIN_TIPS_ACTIVITY = "loginTipsActivity";
}
