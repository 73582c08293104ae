package com.sohu.quicknews.commonLib.constants;

/**
 * Des:举报type类型常量
 */
public class ReportTypes {
    /**
     * 正常类型
     */
    public static final int TYPE_ONE = 1;
    /**
     * 广告
     */
    public static final int TYPE_TWO = 2;
}
