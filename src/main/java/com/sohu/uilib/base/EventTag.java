package com.sohu.uilib.base;

/**
 * 事件标签
 */

public class EventTag {
    /**
     * 主动订阅
     */
    public static int EVENT_TAG_FIRST = 31;
    /**
     * 刷新订阅平台
     */
    public static int EVENT_TAG_SECOND = 33;

    /**
     * 登录成功
     */
    public static final int EVENT_TAG_THIRD = 85;
}
