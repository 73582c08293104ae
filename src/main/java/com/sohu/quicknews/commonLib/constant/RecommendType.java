/*
 * Integer codes for recommendation kinds, with 0 meaning none. Values jump from 7 to 13, and
 * SPECIAL uses 100001, the same number ContentType gives CONTENTTYPE_SPECIAL.
 */
package com.sohu.quicknews.commonLib.constant;

public class RecommendType {
    /**
     * 0 无
     */
    public static final int NONE = 0;
    /**
     *1 热点关注
     */
    public static final int HOT =  1;
    /***
     * 2 要闻
     */
    public static final int IMPORTANT = 2;
    /**
     *3 聪慧小白
     */
    public static final int SHXB = 3;
    /**
     *4 迪卡文字
     */
    public static final int DKWFZ = 4;
    /**
     * 5 冷资讯
     */
    public static final int COLD_TOP = 5;
    /**
     * 6 top榜
     */
    public static final int TOP = 6;
    /**
     * 7 活动频道
     */
    public static final int ACTIVITY = 7;
    /**
     * 13 搜狐热点
     */
    public static final int HOT_TOPIC = 13;
    /** 特殊频道*/
    public static final int SPECIAL = 100001;
}
