/*
 * String constants naming the places that can prompt the user to log in: user center, comment,
 * task center, video reward and activity. It also defines a default value and LOGIN_TIPS_TYPE.
 */
package com.sohu.login.usermodel.bean;

public final class LoginFromType {
    public static final String LOGIN_TIPS_TYPE = "loginTipsType";

    // 个人中心
    public static final String LOGIN_TIPS_USER_CENTER = "loginTipsUserCenter";
    // 评论
    public static final String LOGIN_TIPS_COMMENT = "loginTipsComment";
    // 任务中心
    public static final String LOGIN_TIPS_TASK = "loginTipsTask";
    // 视频打赏
    public static final String LOGIN_TIPS_REWARD = "loginTipsReward";
    // 活动
    public static final String LOGIN_TIPS_ACTIVITY = "loginTipsActivity";

    // 默认值
    public static final String LOGIN_TIPS_DEFAULT = "loginTipsDefault";

}
