/*
 * Integer codes for notice message types, 1 to 13, and for activity types, 1 to 5, plus one size
 * limit. The two code groups overlap on 1 to 5, so a value is read against the group it came from.
 * The class holds no state.
 */
package com.sohu.quicknews.commonLib.constant;

public class MessageConstant {

    /**
     * A fixed limit of 100 shared as a constant.
     */
    public static final int MSG_LIMIT_SIZE = 100;



    /**
     * 我的消息：新的动态+ 系统消息  NOTICE_TYPE_INCOME + NOTICE_TYPE_SYSTEM
     */

    /**
     * 通知消息类型 评分
     */
    public static final int NOTICE_TYPE_RATE = 1;
    /**
     * 通知消息类型  直接收益
     */
    public static final int NOTICE_TYPE_INCOME = 2;
    /**
     * 通知消息类型 下线注册
     */
    public static final int NOTICE_TYPE_LOGIN = 3;
    /**
     * 通知消息类型 开启自己的分成计算开关
     */
    public static final int NOTICE_TYPE_FIRST_APPRENTICE = 4;
    /**
     * 通知消息类型 适用于二期
     */
    public static final int NOTICE_TYPE_INVITE = 5;
    /**
     * 通知消息类型 二期启用，目前暂不会有该类型
     */
    public static final int NOTICE_TYPE_APPRENTICE = 6;
    /**
     * 通知消息类型 二期启用，目前暂不会有该类型
     */
    public static final int NOTICE_TYPE_GRAND_APPRENTICE = 7;
    /**
     * 通知消息类型 二期预留活动
     */
    public static final int NOTICE_TYPE_GUESS = 8;
    /**
     * 通知消息类型 唤醒师父通知
     */
    public static final int NOTICE_TYPE_AWAKE_BOSS = 9;
    /**
     * 通知消息类型 唤醒徒弟通知
     */
    public static final int NOTICE_TYPE_AWAKE_APPRENTICE = 10;
    /**
     * 通知消息类型 评论
     */
    public static final int NOTICE_TYPE_COMMENT = 11;
    /**
     * Has no descriptive comment; with it, the notice codes run contiguously from 1 through 13.
     */
    public static final int NOTICE_TYPE_LIKE = 12;
    /**
     * 系统通知
     */
    public static final int NOTICE_TYPE_SYSTEM = 13;


    /**
     * 新的动态
     */

    /**
     * 1 代币获取
     */
    public static final int ACTION_TYPE_INCOME_COIN = 1;
    /**
     * 2 现金获取
     */
    public static final int ACTION_TYPE_INCOME_CASH = 2;
    /**
     * 3 提现成功通知
     */
    public static final int ACTION_TYPE_CASH_OUT = 3;
    /**
     * 4 徒弟制提成通知
     */
    public static final int ACTION_TYPE_APPRENTICE = 4;
    /**
     * 5 竞猜通知
     */
    public static final int ACTION_TYPE_GUESS = 5;

}
